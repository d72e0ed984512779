/*
 * Worker thread that calls CallSoapListaAnni with the code in TIP. It writes the reply, or the
 * exception text, to the rsltAnni field of the screen that TIP selects: "B" for Bilanci, "C" for
 * Circolari, "D" for Delibere.
 */
package alrarel.appmobile;

public class CallerListaAnni extends Thread  
{	
	public CallSoapListaAnni csListaAnni;

    public String TIP = new String();

	
	@Override
	public void run()  
    { 		
		try
		{		
			csListaAnni = new CallSoapListaAnni();
			String rslt = csListaAnni.CallListaAnni(TIP);
			// The checks are exact string matches. Any other TIP value leaves every rsltAnni field
			// untouched, whether the call succeeds or fails.
			if (TIP.compareTo("B") == 0)
			{
				Bilanci.rsltAnni = rslt;
			}
			if (TIP.compareTo("C") == 0)
			{
				Circolari.rsltAnni = rslt;
			}	
			if (TIP.compareTo("D") == 0)
			{
				Delibere.rsltAnni = rslt;
			}	
		}
		catch (Exception ex)
		{
			if (TIP.compareTo("B") == 0)
			{
				Bilanci.rsltAnni = ex.toString();
			}
			if (TIP.compareTo("C") == 0)
			{
				Circolari.rsltAnni = ex.toString();
			}	
			if (TIP.compareTo("D") == 0)
			{
				Delibere.rsltAnni = ex.toString();
			}			

		}
    } 	
}
