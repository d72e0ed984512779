/*
 * Worker thread that passes MAT to CallSoapEC_Ann and writes the reply, or the exception text, to
 * EC_Annuale.rsltEC_Ann.
 */
package alrarel.appmobile;

public class CallerEC_Ann extends Thread  
{	
	public CallSoapEC_Ann csEC_Ann;

    public String MAT = new String(); 	
	
	@Override
	public void run()  
    { 		
		try
		{		
			csEC_Ann = new CallSoapEC_Ann();
			EC_Annuale.rsltEC_Ann = csEC_Ann.CallEC_Ann(MAT);		
		}
		catch (Exception ex)
		{
			EC_Annuale.rsltEC_Ann = ex.toString();
		}
    } 	
}
