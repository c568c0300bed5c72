package com.dalravik.signal;

/**
 * fixed-size circular buffer of sample slots
 *
 */
public class CircularBuffer {
	/**
	 * Static: shared by all instances and set by the most recent constructor.
	 */
	public static int capacity = 0;
	
	/**
	 * The ring always has 100 positions, independent of capacity.
	 */
	private final int maxSize = 100;
	public int writeIndex = 0;
	public int readIndex = 0;
	private int count = 0;
	private Slot slot = null;
	private Slot[] slots = null;
	

	/**
	 * a slot include an array and the number of elements of the array
	 *
	 */
	protected class Slot {
		public short[] samples;
		
		//the slot length
		public int length = 0;
		
		public Slot(int capactiy) {
			samples = new short[capactiy];
		}
	}
	
	public CircularBuffer(int capacity) {
		CircularBuffer.capacity = capacity;
		this.slot = new Slot(capacity);
		this.slots = new Slot[maxSize];
	}	

	/**
	 * Wraps to 0 after 99.
	 */
	private int nextIndex(int value) {
		value++;
		
		if (value == maxSize) {
			value = 0;
		}
		
		return value;
	}
	
	/**
	 * get value from the buffer
	 * 
	 * @return data
	 */
	public synchronized Slot take() {
		// Returns null when empty; readIndex and count change only when a slot is taken.
		Slot slot = null;
		
		if (count > 0) {
			int position = readIndex;
			
			readIndex = nextIndex(readIndex);
			
			count--;
			
			slot = slots[position];
		}
		else {
			System.out.printf("CircularBuffer.get() ==> empty!");
		}	
		
		return slot;
	}

	/**
	 * add value to the buffer
	 * 
	 * @param samples
	 * @param length
	 */
	public synchronized boolean add(short[] samples, int length) {
		// Returns false when all 100 positions are in use; the caller's array is stored, not
		// copied.
		boolean result = false;
		
		if (count < maxSize) {			
			// each position gets its own slot, so queued samples are not overwritten by later adds
			Slot slot = new Slot(0);
			slot.samples = samples;
			slot.length = length;
			slots[writeIndex] = slot;
			
			writeIndex = nextIndex(writeIndex);
			
			count++;	
			result = true;
		}
		else {
			System.out.printf("CircularBuffer.add() ==> full!");
		}
		
		return result;
	}	
	
	/**
	 * is the circular buffer empty
	 * 
	 * @return the circular buffer empty status
	 */
	public synchronized boolean isEmpty() {
		return count == 0;
	}

	/**
	 * is the circular buffer full
	 * 
	 * @return the circular buffer full status
	 */
	public boolean isFull() {
		return count == maxSize;
	}	

	/**
	 * is write index at the end
	 * 
	 * @return whether the write index is at the last position
	 */
	public boolean isWriteIndexAtEnd() {
		// True at index 99, the last position before wrapping.
		return writeIndex == (maxSize - 1);
	}
}
