/*
 * Keeps the cover-flow layout: a list of slots spaced 25 units apart, the cover array, and
 * realCount, the number of covers in use. Positions convert to indexes by dividing by 25.
 * updateSlot recomputes one slot's rotation, position, depth and weight from the eye position.
 * realCount is capped at the slot count when raised, and removeItem shifts covers down.
 */
package org.ralvoto.coverflowgl;

import android.util.Log;

import java.util.ArrayList;

public final class CoverFlowItems
{
	private final boolean enabled;
	private int visibleRange;
	private ArrayList<Quad> slots;
	private CoverItem[] covers;
	
	private int realCount;

	public CoverFlowItems(CoverItem[] covers, int realCount)
	{
		this.enabled = false;
		this.slots = new ArrayList<Quad>();
		this.realCount = 0;
		int count = covers.length;
		for (int index = 0; index < count; index++) {
			// Each slot is built with index * 25, the same 25-unit spacing that getIndex,
			// getLastPosition and getEndPosition use.
			slots.add(new Quad(index * 25));
		}
		
		this.covers = covers;
		this.realCount = realCount;
	}
	
	/**
	 * covers must be no longer than the slot list built by the constructor, because each of its
	 * indexes is looked up in slots; every such slot is zeroed.
	 */
	public final void reset(CoverItem[] covers, int realCount) {
		int count = covers.length;
		for (int index = 0; index < count; index++) {
			slots.get(index).set(0, 0, 0, 0);
		}
		this.covers = covers;
		this.realCount = realCount;
	}

	public final void setRange(int position) {
		// For example, position 100 gives 4 + 100 / 25 = 8.
		this.visibleRange = (4 + position / 25);
	}

	public final int getIndex(int[] eye) {
		// For example, eye[0] of 60 gives 2; the result is clamped to 0..realCount-1, so it is -1
		// when realCount is 0.
		int i = eye[0] / 25;
		if (i < 0)
			i = 0;
		if (i >= realCount)
			i = realCount-1;
		return i;
	}

	public final int getRange() {
		return this.visibleRange;
	}

	public final int getRealCount() {
		return this.realCount;
	}

	public final void increaseCount() {
		this.realCount++;
		// realCount never grows past the number of slots.
		if (realCount >= slots.size()) {
			realCount = slots.size();
		}
	}
	
	public final int getLastPosition() {
		// With realCount 4 this gives 75, the position of the last slot, while getEndPosition
		// gives 100.
		return 25 * (this.realCount - 1);
	}

	public final int getEndPosition() {
		return this.realCount * 25;
	}

	public final int getSlotCount() {
		return this.slots.size();
	}

	public final void removeItem(int index) {
		int size = slots.size();
		if (index < size) {
			// Shifts later covers down by one; the last array entry keeps its reference, so only
			// realCount records the removal.
			for (int i = index; i < size -1; i++) {
				covers[i] = covers[i+1];
			}
			realCount--;
			
			Log.d("xhm", "realCount:" + realCount);
		}
	}
	
	public final CoverItem[] getCovers() {
		return covers;
	}
	
	public final Quad getSlot(int index) {
		return this.slots.get(index);
	}

	public final CoverItem getCover(int index) {
		int size = this.covers.length;
		CoverItem cover = null;
		// Out-of-range indexes clamp to the last or first cover instead of throwing.
		if (index >= size) {
			cover = this.covers[(size-1)];
		} else if (index < 0) {
			cover = this.covers[0];
		}
		else {
			cover = this.covers[index];
		}

		return cover;
	}

	// Places the slot relative to the eye: slots near the center turn towards the viewer.
	public final void updateSlot(int index, int eyeX, int eyeY, int rise) {
		if ((index < 0) || (index >= this.slots.size()))
			return;

		float depth = eyeY;
		Quad quad = this.slots.get(index);
		float first = quad.first;
		float diff = quad.first - eyeX;
		float distance;
		float rotation;
		float position;

		// Covers past the eye get +70 degrees and covers before it get -70, unless rise is 1,
		// which flattens them.
		if (diff > 0)
		{
			distance = diff;
			rotation = (rise == 1) ? 0 : 70;
			position = first + 12;
		} else {
			rotation = (rise == 1) ? 0 : -70;
			position = first - 12;
			distance = -diff;
		}

		// For a slot at 50 with eyeX 40: diff is 10, rotation becomes 56, position 60 and weight
		// 30.
		float weight;
		if (distance <= 25) {
			// Within 12 units of the eye the rotation scales linearly with distance, e.g. a
			// distance of 6 gives about 33.6 degrees.
			if (distance < 12) {
				position = quad.first + diff;
				rotation = 70 * diff * 2 / 25;
			}
			// Weight falls from 50 at the eye to 0 at 25 units away.
			weight = 2 * (25 - distance);
		} else {
			weight = 0;
		}

		quad.set(rotation, position, depth, weight);
	}

}
