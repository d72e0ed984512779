/*
 * Worker thread that sends VALORI through CallSoapPens and writes the result, or the exception
 * text, to Pensione.rsltPens.
 */
package alrarel.appmobile;

public class CallerPens extends Thread  
{	
	public CallSoapPens csPens;

    public String VALORI = new String(); 	
	
	@Override
	public void run()  
    { 		
		try
		{		
			csPens = new CallSoapPens();
			Pensione.rsltPens = csPens.CallPens(VALORI);		
		}
		catch (Exception ex)
		{
			Pensione.rsltPens = ex.toString();
		}
    } 	
}
