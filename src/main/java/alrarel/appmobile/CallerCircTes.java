/*
 * Worker thread that passes ANNO to CallSoapCircTes and writes the reply, or the exception text,
 * to Circolari.rsltCircTes.
 */
package alrarel.appmobile;

public class CallerCircTes extends Thread  
{	
	public CallSoapCircTes csCirc;

    public String ANNO = new String(); 	
	
	@Override
	public void run()  
    { 		
		try
		{		
			csCirc = new CallSoapCircTes();
			Circolari.rsltCircTes = csCirc.CallCircTes(ANNO);		
		}
		catch (Exception ex)
		{
			Circolari.rsltCircTes = ex.toString();
		}
    } 	
}
