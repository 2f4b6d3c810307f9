/*
 * Chooses which records enumerateRecords returns; it is given a copy of each record's bytes.
 */
package javax.microedition.rms;

public interface RecordFilter
{
	public boolean matches(byte[] candidate);
}
