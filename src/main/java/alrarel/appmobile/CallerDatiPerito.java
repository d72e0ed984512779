/*
 * Worker thread that calls CallSoapDatiPerito with MAT and publishes the result, or the exception
 * text, in DatiPersonali.rsltPER.
 */
package alrarel.appmobile;

public class CallerDatiPerito extends Thread  
{	
	public CallSoapDatiPerito csPerito;

    public String MAT = new String(); 	
	
	@Override
	public void run()  
    { 		
		try
		{		
			csPerito = new CallSoapDatiPerito();
			DatiPersonali.rsltPER = csPerito.CallDatiPerito(MAT);		
		}
		catch (Exception ex)
		{
			DatiPersonali.rsltPER = ex.toString();
		}
    } 	
}
