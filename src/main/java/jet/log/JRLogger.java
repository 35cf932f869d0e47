/*
 * Wraps a java.util.logging Logger behind an error-only interface. isErrorEnabled lets callers
 * skip building a message that SEVERE logging would drop.
 */
package jet.log;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logger of the jet packages, writing through java.util.logging; errors go out at level SEVERE.
 */
public class JRLogger
{
	private Logger logger;

	private JRLogger(Logger logger)
	{
		this.logger = logger;
	}

	public static JRLogger getLogger(String name)
	{
		// Logger.getLogger returns the same logger for the same name, so wrappers made by repeated
		// calls write to one logger.
		return new JRLogger(Logger.getLogger(name));
	}

	public boolean isErrorEnabled()
	{
		return logger.isLoggable(Level.SEVERE);
	}

	public void error(String message, Throwable throwable)
	{
		logger.log(Level.SEVERE, message, throwable);
	}
}
