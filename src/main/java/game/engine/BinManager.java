/*
 * Loads packed archive assets and serves their entries by name. AddBinFile reads one archive's
 * header into per-archive tables of entry names, offsets and sizes. FindFile searches those
 * tables, and the Read methods reopen the asset, skip to an entry's offset and pass the bytes they
 * read through covert. Archives must be added before any lookup. The covert flag is one field that
 * each AddBinFile overwrites, so later reads follow the flag of the last archive added.
 */
package game.engine;

import java.io.DataInputStream;

import javax.microedition.lcdui.GameActivity;
import javax.microedition.lcdui.Image;

public class BinManager{
  
	/**
	 * Indexed [archive][entry], this holds each entry's raw name bytes, which FindFile compares
	 * byte by byte.
	 */
	byte nameList[][][] = null;
	
	/**
	 * Byte offset of each entry from the start of its asset, header included, used directly by
	 * skipBytes.
	 */
	int addressList[][] = null;
	int sizeList[][] = null;
	
	/**
	 * Entry count per archive; only the slots below binC are filled.
	 */
	int fileC[] = null;

	String binNameList[] = null;

	/**
	 * binC counts the archives loaded and is the next free slot; binMax is the capacity fixed by
	 * the constructor.
	 */
	int binC=0;
	int binMax=0;
	
	//****************
	
	// Encode or not
	byte needkey=0;
	
	//****************

	public BinManager(int aFileCount){
		
		binNameList = new String[aFileCount];
		
		binMax = aFileCount;
		nameList = new byte[binMax][][];
		addressList = new int[binMax][];
		sizeList = new int[binMax][];
		fileC = new int[binMax];
	}
  
	/**
	 * Changes bytes in place, and only when needkey is nonzero and size fits within data. A byte
	 * whose low two bits are 2 or 3 has the bits of mask 0x6c flipped, e.g. 0x02 becomes 0x6e. Any
	 * other byte keeps bits 0-1 and swaps the three-bit fields at bits 2-4 and 5-7, e.g. 0x21
	 * becomes 0x05.
	 */
	private void covert(byte[] data,int size){
		
		if (needkey==0 || size>data.length) return;

		for(int adr=0;adr<size;adr++){
			
			byte bt = data[adr];
			if ((bt&3)>1)
				data[adr] = (byte)((bt&(~0x6c))|(~bt&0x6c));
			else{
				//Add
				byte dd1 = (byte) ((bt&0xE0)>>3);
				byte dd2 = (byte) ((bt&0x1C)<<3);
				// Keeps only bits 0-1 before the swapped fields are ORed in.
				data[adr]&=3;
				data[adr]|=dd1;
				data[adr]|=dd2;
			}
			
		}
	}
	
	/**
	 * Calls past binMax are ignored. The header holds a flag byte, a 4-byte entry count and a
	 * 4-byte first offset, then for each entry a 1-byte name length, the name and a 4-byte size.
	 * Everything except the flag and the sizes passes through covert.
	 */
	public void AddBinFile(String filename){
		
		if (binC<binMax){
			
			try (DataInputStream datainputstream = new DataInputStream(GameActivity.myActivity.getAssets().open(filename))) {
				
				// List the bundled assets
				String[] lst = GameActivity.myActivity.getAssets().list("");
				
				for(int i=0; i<lst.length;i++)
				{
					System.out.println("assets: "+i+" : "+lst[i]);
				}
				
				// On any exception binC does not advance, so the next successful call overwrites
				// this slot.
				int fileId = binC;

				int size;

				byte d[] = new byte[4];
				
        		
        		// Read first, because the covert calls below depend on it.
        		needkey = datainputstream.readByte();
				//FileNum
        		datainputstream.readFully(d,0,4);covert(d,4);

        		// Big-endian assembly of the four bytes after covert.
        		fileC[fileId] = ((d[0]&0xFF)<<24) | ((d[1]&0xFF)<<16) | ((d[2]&0xFF)<<8) | (d[3]&0xFF);
        		
        		System.out.println("file count "+filename+"  : "+fileC[fileId]);

				int addr=0;
				//Address
        		datainputstream.readFully(d,0,4);covert(d,4);
        		addr = ((d[0]&0xFF)<<24) | ((d[1]&0xFF)<<16) | ((d[2]&0xFF)<<8) | (d[3]&0xFF);

				nameList[fileId] = new byte[fileC[fileId]][];

				addressList[fileId] = new int[fileC[fileId]];
				sizeList[fileId] = new int[fileC[fileId]];

				// Entries lie back to back, so each offset is the previous offset plus its size,
				// e.g. start 100 with sizes 10 and 20 gives offsets 100 and 110.
				for(int i=0;i<fileC[fileId];i++){

					datainputstream.readFully(d,0,1);covert(d,1);
					// d[0] is a signed byte, so a name length above 127 makes this allocation
					// throw and the archive is not registered.
					nameList[fileId][i] = new byte[d[0]];
					datainputstream.readFully(nameList[fileId][i],0,d[0]);covert(nameList[fileId][i],d[0]);

					// Sizes are read without covert.
					size = datainputstream.readInt();
					
					addressList[fileId][i] = addr;
					sizeList[fileId][i] = size;

					addr += size;

					
					System.out.print("ID: "+i+"  "+new String(nameList[fileId][i]));
					System.out.print("  nameLength: "+d[0]);
					System.out.print("  adr: "+addressList[fileId][i]);
					System.out.println("  size: "+sizeList[fileId][i]);

				}

				binNameList[fileId] = filename;
				binNameList[fileId].trim();

				binC++;
				
			}
			catch (Exception exception) {
				System.out.println("AddBinFile: " + exception.toString());
			}
		}
	}

	/**
	 * Searches archives in the order they were added and returns the first entry whose name bytes
	 * equal filename.getBytes(). It returns null when no entry matches, including before any
	 * AddBinFile.
	 */
	public BinFind FindFile(String filename){
		
		BinFind retval=null;

		int nameLength=filename.length();
		int i,k;

		byte[] nameBytes=filename.getBytes();

		for(int binId=0;binId<binC;binId++){
			
			for(i=0;i<fileC[binId];i++){
				if (nameLength==nameList[binId][i].length){

					// A mismatch pushes k past nameLength to end the loop, so k equals nameLength
					// only on a full match.
					for(k=0;k<nameLength;k++)
						if (nameBytes[k] != nameList[binId][i][k])
							k=nameLength+10;	//Stop

					if (k==nameLength){
						//Found!

						retval = new BinFind();
						
						retval.binId = binId;
						retval.fileId = i;
						retval.address = addressList[binId][i];
						retval.size = sizeList[binId][i];
						return retval;

					}

				}
			}	

		}

		return null;
		
	}

	/**
	 * Reopens the archive asset on each call and reads the whole entry; returns null for a null
	 * argument or any read failure.
	 */
	public byte[] ReadFile2(BinFind inf){

	  
	  if (inf==null) return null;
	  
	  try (DataInputStream datainputstream = new DataInputStream(GameActivity.myActivity.getAssets().open(binNameList[inf.binId]))) {
		  
          byte[]  filebuff = new byte[inf.size];
          datainputstream.skipBytes(inf.address);
          datainputstream.readFully(filebuff,0,inf.size);
          covert(filebuff,inf.size);
          return filebuff;
          
          
      }
      catch (Exception exception) {
      System.out.println("ReadFile2: " + exception.toString());
    }
    
    return null;
    
  }

	public byte[] ReadFile(String filename){
	  
	  BinFind inf=FindFile(filename);
	  
	  if (inf == null) return null;
	  
	  try{
		  
          return (ReadFile2(inf));
      }
      catch (Exception exception) {
      System.out.println(exception.toString());
    }
      
      return null;
  }
	
	/**
	 * Reads size bytes starting startAddress bytes into the entry. A request that runs past the
	 * entry's end returns null, e.g. entry size 50, start 40 and size 20 give 60 > 50.
	 */
	public byte[] ReadFileBytes(String filename,int startAddress,int size){
	  
	  BinFind inf=FindFile(filename);
	  
	  if (inf == null) return null;
	  if (startAddress + size > inf.size) return null;
	  
	  try (DataInputStream datainputstream = new DataInputStream(GameActivity.myActivity.getAssets().open(binNameList[inf.binId]))) {
		  
	          
		  	  byte[]  filebuff = new byte[size];
	          
	          datainputstream.skipBytes(inf.address + startAddress);
	          datainputstream.readFully(filebuff,0,size);
	          // covert works on a slice because it transforms each byte on its own.
	          covert(filebuff,size);
	          
	          return filebuff;
          
      }
      catch (Exception exception) {
      System.out.println(exception.toString());
    }
    
    return null;
    
  }

	public Image ReadImage(String filename){
	  
		BinFind inf = FindFile(filename);
		if (inf == null) return null;
		// Decodes the whole entry as an image.
		return Image.createImage (ReadFile2(inf),0,inf.size);
  }


}
