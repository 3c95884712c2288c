/*
 * Holds one touch sample: position, pressure, and one or two times. The four-argument constructor
 * sets a single time t. The five-argument constructor takes pressure before the times and sets
 * both t (down) and t2 (up), while the first form leaves t2 at 0. toArray flattens a sample as x,
 * y, t, t2, p, which is not the order of either constructor's arguments.
 */
package com.meituan.android.yoda.widget.tool;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class Point {
  public static ChangeQuickRedirect changeQuickRedirect;

  public float x;
  public float y;

  public float t;
  public float p;
  public float t2;

  public Point(float x, float y, float t, float pressure) {
    this.x = x;
    this.y = y;
    this.t = t;
    this.p = pressure;
  }

  /**
   * Argument order differs from the constructor above: here pressure is third and the two times
   * come last.
   */
  public Point(float x, float y, float pressure, float downTime, float upTime) {
    this.x = x;
    this.y = y;
    this.p = pressure;
    this.t = downTime;
    this.t2 = upTime;
  }

  public float getX() {
    return x;
  }

  public float getY() {
    return y;
  }

  public float getT() {
      return t;
  }

  public float getT2() {
      return t2;
  }

  public float getP() {
      return p;
  }

  public float[] toArray() {
    Object[] objArr = {};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d9566394ace81f6460c7648ce8a86799", 4611686018427387904L)) {
      return (float[]) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d9566394ace81f6460c7648ce8a86799");
    } else {
      return new float[]{x, y, t, t2, p};
    }
  }

  @Override
  public String toString() {
    return "Point{" +
            "x=" + x +
            ", y=" + y +
            ", p=" + p +
            ", t=" + t +
            ", t2=" + t2 +
            '}';
  }
}
