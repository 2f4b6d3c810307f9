package javax.microedition.rms;

/**
 * The ids of the records that matched when the enumeration was made.
 */
public class RecordEnumeration
{
	private int[] ids;
	private int next = 0;

	RecordEnumeration(int[] ids) {
		this.ids = ids;
	}

	public int numRecords() {
		return ids.length;
	}

	public int nextRecordId() {
		return ids[next++];
	}

	public void destroy() {
		ids = new int[0];
	}
}
