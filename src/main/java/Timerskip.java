/**
 * Counts the time from when it is made, for the skip and exit buttons of the ad screens.
 */
public class Timerskip
{
	long start = System.currentTimeMillis();

	/**
	 * Whole seconds since the timer was made.
	 */
	long getElapsedTimeSecs()
	{
		return (System.currentTimeMillis()-start)/1000;
	}
}
