/*
 * Worker thread that checks User and Pass through CallSoapPWD and stores the reply, or the
 * exception text, in Login.rsltPWD.
 */
package alrarel.appmobile;

public class CallerPWD extends Thread  
{	
	public CallSoapPWD csPWD;

    public String User = new String();
    public String Pass = new String();	
	
	@Override
	public void run()  
    { 		
		try
		{		
			csPWD = new CallSoapPWD();
			Login.rsltPWD = csPWD.CallPWD(User, Pass);		
		}
		catch (Exception ex)
		{
			Login.rsltPWD = ex.toString();
		}
    } 	
}
