/*
 * Converts Chinese text between simplified and traditional forms one UTF-16 char at a time, using
 * two lookup tables shared by all callers. convertString loads the tables through init on first
 * use, then picks the direction from the source and target encoding IDs. GB2312 or GBK to BIG5 or
 * CNS11643 uses s2t, BIG5 or CNS11643 to GB2312 uses t2s, and any other pair returns the text
 * unchanged. Characters absent from a table are copied as they are.
 */
package jet.util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

public class Converter 
{
	public static int UNKNOWN = -1;
	public static int GB2312 = 0;
	public static int GBK = 1;
	public static int BIG5 = 2;	
	public static int CNS11643 = 3;
	
	public static int TYPES = 4;
	
	// simplified -> traditional and traditional -> simplified character tables
	public static Hashtable s2t = new Hashtable();
	public static Hashtable t2s = new Hashtable();
	
	private static synchronized boolean needsInit()
	{
		if (s2t.size() == 0 || t2s.size() == 0) 
			return true;
		else return false;
	}
	
	public static String convertString(String from,int fromID,int toID)
	{
		StringBuffer sb = new StringBuffer();
		
		if (Converter.needsInit()) 	
			init();
		
		String character;
		for (int i = 0; i < from.length(); i++) 
		{
			character = from.substring(i,i+1);	
			
			if ((fromID == GB2312 || fromID == GBK) && 
				(toID == BIG5 || toID == CNS11643))
			{
				if (s2t.containsKey(character)) 
					sb.append(s2t.get(character.intern()));					
				else 
					sb.append(character);				
			}
			else if ((fromID == CNS11643 || fromID == BIG5) &&
					 (toID == GB2312 ))
			{
				if (t2s.containsKey(character)) 
					sb.append(t2s.get(character.intern()));					
				
				else 
					sb.append(character);				
			}
			else {
				sb.append(character);
			}
		}	
		
		return sb.toString();	
	}
	
	public static synchronized void init()
	{
		// If the resource is missing or unreadable, the exception is printed and the tables stay
		// empty. needsInit then keeps returning true, so init is retried on every conversion.
		try (InputStream textIn = ClassLoader.getSystemResourceAsStream("resource/ConvertTable.txt");
			BufferedReader textReader = new BufferedReader(new InputStreamReader(textIn,"UTF8")))
		{
			String line;
			while ((line = textReader.readLine()) != null) 
			{
				if (line.length() == 0 || line.charAt(0) == '#') 
					continue;
				
				// Each line starts with one simplified char, and the next char is its traditional
				// form for s2t. Every char after the first maps back to it in t2s. A one-char line
				// throws, which stops loading the rest of the file.
				s2t.put(line.substring(0,1).intern(),line.substring(1,2));
			
				for (int i = 1; i < line.length(); i++) 
					t2s.put(line.substring(i,i+1).intern(),line.substring(0,1));
			}			
			
		} 
		catch (Exception e) {
			e.printStackTrace();
		}		
	}

	static int counterA;
	static int counterB;
}
