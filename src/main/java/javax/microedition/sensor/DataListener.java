package javax.microedition.sensor;

/**
 * Receives the accelerometer values that GameView gets from the sensor service.
 */
public interface DataListener
{
	public void dataReceived(float[] data);
}
