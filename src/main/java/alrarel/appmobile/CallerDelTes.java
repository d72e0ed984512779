/*
 * Worker thread that passes ANNO to CallSoapDelTes and writes the reply, or the exception text, to
 * Delibere.rsltDelTes.
 */
package alrarel.appmobile;

public class CallerDelTes extends Thread  
{	
	public CallSoapDelTes csDel;
		
    public String ANNO = new String(); 	
	
	@Override
	public void run()  
    { 
		try
		{		
			csDel = new CallSoapDelTes();
			Delibere.rsltDelTes = csDel.CallDelTes(ANNO);		
		}
		catch (Exception ex)
		{
			Delibere.rsltDelTes = ex.toString();
		}
    } 	
}
