/*
 * Worker thread that passes MAT to CallSoapMont and stores the reply, or the exception text, in
 * Montante.rsltMont.
 */
package alrarel.appmobile;

public class CallerMont extends Thread  
{	
	public CallSoapMont csMont;

    public String MAT = new String(); 	
	
	@Override
	public void run()  
    { 		
		try
		{		
			csMont = new CallSoapMont();
			Montante.rsltMont = csMont.CallMont(MAT);		
		}
		catch (Exception ex)
		{
			Montante.rsltMont = ex.toString();
		}
    } 	
}
