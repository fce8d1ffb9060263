package app.player;

import d.k.d.o;

import java.util.List;

/**
 * Implementations receive both the list updates and single item selections.
 */
public interface ResultListener {
    void onListChanged(List<o> items);
    void onItemSelected(ListItem item);
}
