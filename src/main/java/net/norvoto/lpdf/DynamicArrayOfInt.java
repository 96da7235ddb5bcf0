package net.norvoto.lpdf;

import java.io.Serializable;

/**
 * Growable int array. Reads past the allocated storage return 0 instead of throwing.
 */
public class DynamicArrayOfInt implements Serializable
{
	private int[] data;
	private int size = 1; // one void row by default
	public int getSize(){return size;}

	public DynamicArrayOfInt() { data = new int[1]; }
	
	public DynamicArrayOfInt(int initialSize) {
		size = initialSize;
		data = new int[size];
	}
	
	/**
	 * Any position beyond the allocated storage reads as 0, so callers can probe unwritten
	 * positions.
	 */
	public int get(int position) {
		if (position >= data.length) return 0;
		return data[position];
	}
	
	/**
	 * Storage doubles, or grows to twice the position when doubling is not enough. For example,
	 * length 4 and position 10 give 20 slots. size ends one past the highest written position.
	 */
	public void put(int position, int value) {
		if (position >= data.length) {
			int newSize = 2 * data.length;
			if (position >= newSize) newSize = 2 * position;
			int[] newData = new int[newSize];
			System.arraycopy(data, 0, newData, 0, data.length);
			data = newData;
		}
		data[position] = value;
		if (position + 1 > size) size = position + 1;
	}
	
	/**
	 * Swaps two elements. Does nothing if either index lies beyond the allocated storage.
	 */
	public void reverse(int first, int second) {
		if (first < data.length && second < data.length) {
	 	int tmp=data[first];
	 	data[first]=data[second];
	 	data[second]=tmp;
		}
	}
	
	 public void insert(int pos, int value)
	 {
	 	if (pos < size) {
	 		// make room for the element shifted past the current end
	 		if (size >= data.length) {
	 			int[] newData = new int[2 * size];
	 			System.arraycopy(data, 0, newData, 0, data.length);
	 			data = newData;
	 		}
	 		for( int count=size;count > pos; count-- )
			 	data[count] = data[count-1];
	 		size=size+1;
	 	}
			 
			 put(pos, value);
	 	
	 }

	/** Moves the elements start..end so that they begin at position to. */
	public void move(int start, int end, int to)
	{
		if (to < 0) to = 0;
		
		if (end - start < 0) {
			int t = end;
			end = start;
			start = t;
		}
		
		if (end > size - 1) end = size - 1;
		
		int count = end - start + 1; // elements to move
		
		if (to + count > size) to = size - count;
		
		int[] tmp = new int[count]; // temp copy buffer
		System.arraycopy(data, start, tmp, 0, count);
		
		if (to > start) { // move data up
			for(int i = start; i < to; i++) data[i] = data[i + count];
		} else if (to < start) { // move data down
			for(int i = end; i - count >= to; i--) data[i] = data[i - count];  
		}
		// put tmp back to data
		System.arraycopy(tmp, 0, data, to, count);
	}

	/**
	 * Shifts every element after row down by one, overwriting row.
	 */
	public void remove(int row)
	{
		for( int i=row; i< size - 1; i++ )
			data[i] = data[i + 1]; // copy one position up
		size=size-1;
	}
}
