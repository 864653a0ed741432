package tracking;

/**
 * Tells SensorUpdateListeners when the heading, the satellite, the position or the compass
 * accuracy changes.
 */
public interface UpdateSource {

    enum ChangeType {MageticPosition, Satellite, Position, Accuracy}

    void addListener(SensorUpdateListener listener);
}
