package javax.microedition.rms;

/**
 * Orders records in an enumeration; a null comparator keeps them in record id order.
 */
public interface RecordComparator
{
}
