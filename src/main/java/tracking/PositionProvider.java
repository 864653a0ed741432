package tracking;

/**
 * Tells PositionListeners when the position, the compass heading or the satellite changes.
 */
public interface PositionProvider {

    enum UpdateType {Position, MageticPosition, Satellite}

    void addListener(PositionListener listener);
}
