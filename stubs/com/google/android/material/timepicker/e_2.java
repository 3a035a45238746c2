// Stand-in for Material Components (a timepicker callback, com.google.android.material.timepicker): called members only.
package com.google.android.material.timepicker;

public class e_2 {
    /** How often e() was called. */
    public int calls;

    public void e() {
        calls++;
    }
}
