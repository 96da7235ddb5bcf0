package net.norvoto.lpdf;

/**
 * Thrown when an object cannot fit into a page.
 */
public class LObjectTooLargeException extends Exception {
}
