/*
 * Worker thread that calls CallSoapEC with MAT and stores the reply, or the exception text, in
 * EC.rsltEC.
 */
package alrarel.appmobile;

public class CallerEC extends Thread  
{	
	public CallSoapEC csEC;

    public String MAT = new String(); 	
	
	@Override
	public void run()  
    { 		
		try
		{		
			csEC = new CallSoapEC();
			EC.rsltEC = csEC.CallEC(MAT);		
		}
		catch (Exception ex)
		{
			EC.rsltEC = ex.toString();
		}
    } 	
}
