/*
 * Stand-in for the JDBC-ODBC bridge, which Java no longer has. The data source NAME of a URL
 * jdbc:odbc:NAME is set up by the system property odbc.NAME, which holds the JDBC URL of the
 * database; the connection is handed on to that URL's driver through DriverManager.
 */
package sun.jdbc.odbc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class JdbcOdbcDriver implements Driver {
	static final String PREFIJO = "jdbc:odbc:";

	// Se registra al cargar la clase, como el puente original
	static {
		try {
			DriverManager.registerDriver(new JdbcOdbcDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url))
			return null;
		String dsn = url.substring(PREFIJO.length());
		String urlDestino = System.getProperty("odbc." + dsn);
		if (urlDestino == null)
			throw new SQLException("Origen de datos no encontrado: " + dsn, "IM002");
		return DriverManager.getConnection(urlDestino, info);
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIJO);
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
