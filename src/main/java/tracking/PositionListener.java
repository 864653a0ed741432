/*
 * Called by a PositionProvider with itself and the kind of change.
 */
package tracking;

public interface PositionListener {
    void onPositionUpdate(PositionProvider provider, PositionProvider.UpdateType positionType);
}
