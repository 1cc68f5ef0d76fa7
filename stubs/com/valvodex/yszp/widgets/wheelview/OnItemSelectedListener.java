// Stands in for androidWheelView's OnItemSelectedListener (com.weigan.loopview), renamed into the project
package com.valvodex.yszp.widgets.wheelview;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
