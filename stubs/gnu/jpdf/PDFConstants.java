/*
 * Stand-in for the PDFConstants interface of the gnu.jpdf PDF library, which no registry here
 * serves. It holds only the alignment codes that BoundingBox uses.
 */
package gnu.jpdf;

public interface PDFConstants {

  int VERTICAL_CENTER = 0;

  int VERTICAL_TOP = 1;

  int VERTICAL_BOTTOM = 2;

  int HORIZONTAL_CENTER = 3;

  int HORIZONTAL_LEFT = 4;

  int HORIZONTAL_RIGHT = 5;
}
