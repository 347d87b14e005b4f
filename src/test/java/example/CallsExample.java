package example;

import android.app.Notification;

import com.adobe.fre.AirHost;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs a file of calls as the AIR runtime would: one call a line, a JSON array of the function name
 * and its arguments. Prints each result, the status events and the notifications that follow it.
 * -Dextension names the initializer (default PetsExtension), -Dcalls the file.
 */
@RunWith(RobolectricTestRunner.class)
public class CallsExample
{
	@Test
	public void run() throws Exception
	{
		AirHost host = new AirHost(System.getProperty("extension", "com.pelvavan.extensions.PetsExtension"));
		Set<Notification> printed = new HashSet<Notification>();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "src/test/java/example/pets.calls"))))
		{
			if (line.trim().isEmpty())
			{
				continue;
			}
			JSONArray call = new JSONArray(line);
			Object[] args = new Object[call.length() - 1];
			for (int i = 0; i < args.length; i++)
			{
				args[i] = call.get(i + 1);
			}
			String result;
			try
			{
				result = String.valueOf(host.call(call.getString(0), args));
			}
			catch (RuntimeException e)
			{
				result = "threw " + e;
			}
			System.out.println(line + " -> " + result);
			host.settle();
			for (String event : host.takeEvents())
			{
				System.out.println("  event: " + event);
			}
			for (Notification n : host.notifications())
			{
				if (printed.add(n))
				{
					System.out.println("  notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + ": "
							+ n.extras.getCharSequence(Notification.EXTRA_TEXT));
				}
			}
		}
	}
}
