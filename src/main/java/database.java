import javax.microedition.rms.RecordStore;

/**
 * The game's saved data in MIDP's record store. Record 1 holds the set-up mark that INSERT_db
 * adds, and records 2 to 4 the best move counts of the 3x3, 4x4 and 5x5 boards, where 0 means
 * none yet. Every value is kept as its decimal text, and the store is closed after each call.
 */
public class database
{
	static final String NAME = "NewYearJigsaw";

	/**
	 * The set-up mark, record 1, or 0 while the store was never set up.
	 */
	int READ_db()
	{
		return Read_Score(-1);
	}

	/**
	 * Adds a record after the last one.
	 */
	void INSERT_db(String value)
	{
		try
		{
			RecordStore rs = RecordStore.openRecordStore(NAME, true);
			byte[] data = value.getBytes();
			rs.addRecord(data, 0, data.length);
			rs.closeRecordStore();
		}
		catch(Exception e)
		{
		}
	}

	/**
	 * Adds the three best counts after the set-up mark, each 0 for none yet.
	 */
	void writeScore()
	{
		for(int i=0;i<3;i++)
		{
			INSERT_db("0");
		}
	}

	/**
	 * The best count of board size index (0 = 3x3), record index+2; a record that is not there
	 * yet reads as 0.
	 */
	int Read_Score(int index)
	{
		try
		{
			RecordStore rs = RecordStore.openRecordStore(NAME, true);
			try
			{
				return Integer.parseInt(new String(rs.getRecord(index+2)));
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

	void Updat_Score(int score, int index)
	{
		try
		{
			RecordStore rs = RecordStore.openRecordStore(NAME, true);
			byte[] data = (""+score).getBytes();
			rs.setRecord(index+2, data, 0, data.length);
			rs.closeRecordStore();
		}
		catch(Exception e)
		{
		}
	}
}
