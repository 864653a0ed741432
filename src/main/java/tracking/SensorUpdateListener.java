/*
 * Called by an UpdateSource with itself and which kind of value changed.
 */
package tracking;

public interface SensorUpdateListener {
    void onSensorUpdate(UpdateSource sender, UpdateSource.ChangeType changeType);
}
