/*
 * Worker thread that calls CallSoapNewsTes with no arguments and writes the result, or the
 * exception text, to News.rsltNewsTes.
 */
package alrarel.appmobile;

public class CallerNewsTes extends Thread  
{
	public CallSoapNewsTes csNewsTes;
	
	@Override
	public void run()  
    { 
		try
		{		
			csNewsTes = new CallSoapNewsTes();
			News.rsltNewsTes = csNewsTes.CallNewsTes();
		}
		catch (Exception ex)
		{
			News.rsltNewsTes = ex.toString();
		}       

    } 
}
