package game.engine;

/**
 * Where a file lies in a packed bin: which bin, its index there, its offset and size in bytes.
 */
public class BinFind {
	public int binId;
	public int fileId;
	public int address;
	public int size;
}
