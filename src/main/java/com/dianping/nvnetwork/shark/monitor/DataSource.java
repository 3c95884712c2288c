/*
 * Keeps a bounded window of double samples with a running sum, so the mean can be read without
 * summing the queue again. Adding a sample past the limit first drops the oldest one, and the sum
 * is adjusted on both steps. Each method first asks PatchProxy whether a patch is registered and,
 * if so, returns the dispatched result instead of running its own body.
 */
package com.dianping.nvnetwork.shark.monitor;

import com.meituan.android.paladin.PaladinResources;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.LinkedBlockingDeque;

public final class DataSource {
	public static ChangeQuickRedirect changeQuickRedirect;

	static {
		PaladinResources.a(-3904107980355067549L);
	}

	static class LinkedBlockingLimitQueue extends LinkedBlockingDeque<Double> {
		public static ChangeQuickRedirect changeQuickRedirect;
		/**
		 * Sum of the values now in the queue; offer keeps it in step with each eviction and
		 * insert.
		 */
		public double total;
		/**
		 * Window size set once by the constructor; offer never lets size() go past it.
		 */
		public int limit;

		public LinkedBlockingLimitQueue(int cap) {
			Object[] objArr = {cap};
			ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
			if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, -5968136991700168909L)) {
				PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, -5968136991700168909L);
				return;
			}
			this.limit = cap;
		}

		@Override
		public boolean offer(Double paramE) {
			Object[] objArr = {paramE};
			ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
			if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, -4343035279309624408L)) {
				return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
						-4343035279309624408L)).booleanValue();
			}
			// When full, the head (oldest) value is removed and subtracted first; e.g. limit 3
			// holding 1, 2, 3, offering 4 drops 1 and total goes 6 - 1 + 4 = 9.
			if (size() == this.limit) {
				this.total -= poll().doubleValue();
			}
			// The sum grows only if the insert really succeeded, so a rejected value leaves total
			// unchanged.
			if (super.offer(paramE)) {
				this.total += paramE.doubleValue();
				return true;
			}
			return false;
		}

		public double getAverageValue() {
			Object[] objArr = new Object[0];
			ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
			if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, -4049935583226028267L)) {
				return ((Double) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
						-4049935583226028267L)).doubleValue();
			}
			// An empty queue returns 0.0 instead of dividing by zero; with 2, 3, 4 queued this
			// gives 9 / 3 = 3.0.
			int t = this.size();
			if (t > 0){
				return this.total / (double)t;
			}
			return 0.0D;
		}
	}

}
