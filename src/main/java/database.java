import javax.microedition.rms.RecordStore;

/**
 * The game's saved data in MIDP's record store. Record 1 holds the set-up mark that INSERT_db
 * writes, and records 2 to 4 the best move counts of the 3x3, 4x4 and 5x5 boards, where 0 means
 * none yet. Every value is kept as its decimal text, and the store is closed after each call.
 */
public class database
{
	static final String NAME = "NewYearJigsaw";

	/**
	 * The set-up mark, or 0 while the store was never set up.
	 */
	int READ_db()
	{
		return read(1);
	}

	void INSERT_db(String mark)
	{
		write(0, mark);
	}

	/**
	 * Adds the three best counts after the set-up mark, each 0 for none yet.
	 */
	void writeScore()
	{
		for(int i=0;i<3;i++)
		{
			write(0, "0");
		}
	}

	int Read_Score(int index)
	{
		return read(index+2);
	}

	void Updat_Score(int score, int index)
	{
		write(index+2, ""+score);
	}

	// A record that is not there yet reads as 0.
	private int read(int id)
	{
		try
		{
			RecordStore rs = RecordStore.openRecordStore(NAME, true);
			try
			{
				return Integer.parseInt(new String(rs.getRecord(id)));
			}
			finally
			{
				rs.closeRecordStore();
			}
		}
		catch(Exception e)
		{
			return 0;
		}
	}

	// Id 0 adds a new record after the last one; any other id replaces that record.
	private void write(int id, String value)
	{
		try
		{
			RecordStore rs = RecordStore.openRecordStore(NAME, true);
			byte[] data = value.getBytes();
			if(id==0)
				rs.addRecord(data, 0, data.length);
			else
				rs.setRecord(id, data, 0, data.length);
			rs.closeRecordStore();
		}
		catch(Exception e)
		{
		}
	}
}
