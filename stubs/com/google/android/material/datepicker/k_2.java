// Stand-in for Material Components (com.google.android.material.datepicker.k_2, a picker view toggle): called members only.
package com.google.android.material.datepicker;

public class k_2 {
    public int calls;

    public void j() {
        calls++;
    }
}
