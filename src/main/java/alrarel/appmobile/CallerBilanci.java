/*
 * Worker thread that calls CallSoapBilanci with the value in ANNO and stores the reply, or the
 * exception text, in Bilanci.rsltBilanci.
 */
package alrarel.appmobile;

public class CallerBilanci extends Thread  
{	
	public CallSoapBilanci csBilanci;

    public String ANNO = new String(); 	
	
	@Override
	public void run()  
    { 
		try
		{		
			csBilanci = new CallSoapBilanci();
			Bilanci.rsltBilanci = csBilanci.CallBilanci(ANNO);		
		}
		catch (Exception ex)
		{
			Bilanci.rsltBilanci = ex.toString();
		}       

    } 	
}
