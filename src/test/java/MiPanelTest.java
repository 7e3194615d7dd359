/*
 * Drives MiPanel as a user would: it fills the name, email and phone fields, clicks a button, and
 * compares the text the query button writes against the expected rows. Each test gets its own H2
 * in-memory database, reached through the property odbc.dsnX.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class MiPanelTest {
	/**
	 * Every value, header included, is followed by a tab, and each line ends with a newline.
	 */
	static final String CABECERA = "Nombre\tEmail\tTelefono\t\n";
	MiPanel p;

	@Before
	public void crearPanel() {
		// Una base en memoria nueva para cada prueba, con el mismo esquema que el programa
		System.setProperty("odbc.dsnX", "jdbc:h2:mem:prueba" + System.nanoTime()
				+ ";DB_CLOSE_DELAY=-1;DATABASE_TO_UPPER=FALSE;INIT=RUNSCRIPT FROM 'classpath:Personas.sql'");
		p = new MiPanel();
	}

	void pulsar(javax.swing.JButton b, String nombre, String email, String telefono) {
		p.nom.setText(nombre);
		p.ema.setText(email);
		p.tel.setText(telefono);
		b.doClick();
	}

	String consulta() {
		p.query.doClick();
		return p.t.getText();
	}

	@Test
	public void consultaReemplazaElTextoConLasColumnas() {
		p.t.setText("anterior");
		assertEquals(CABECERA, consulta());
	}

	@Test
	public void insertaFilasYNadaConNombreVacio() {
		pulsar(p.ins, "Ana", "ana@mail.com", "555-1234");
		pulsar(p.ins, "Luis", "luis@mail.com", "555-9876");
		// An empty name adds no row.
		pulsar(p.ins, "", "nadie@mail.com", "0");
		assertEquals(CABECERA + "Ana\tana@mail.com\t555-1234\t\nLuis\tluis@mail.com\t555-9876\t\n",
				consulta());
	}

	@Test
	public void actualizaLasFilasDelNombre() {
		pulsar(p.ins, "Ana", "ana@mail.com", "555-1234");
		pulsar(p.ins, "Luis", "luis@mail.com", "555-9876");
		pulsar(p.upd, "Ana", "ana@nuevo.com", "555-0000");
		// An empty name matches no row, and rows keep their insertion order.
		pulsar(p.upd, "", "x@mail.com", "1");
		assertEquals(CABECERA + "Ana\tana@nuevo.com\t555-0000\t\nLuis\tluis@mail.com\t555-9876\t\n",
				consulta());
	}

	@Test
	public void eliminaTodasLasFilasDelNombre() {
		pulsar(p.ins, "Ana", "a1@mail.com", "1");
		pulsar(p.ins, "Luis", "luis@mail.com", "2");
		pulsar(p.ins, "Ana", "a2@mail.com", "3");
		// An empty name deletes nothing, while Ana removes both of her rows.
		pulsar(p.del, "", "", "");
		pulsar(p.del, "Ana", "", "");
		assertEquals(CABECERA + "Luis\tluis@mail.com\t2\t\n", consulta());
	}

	@Test
	public void muestraElFalloSinOrigenDeDatos() {
		// Without the property, dsnX cannot be resolved, so the panel shows the exception text
		// instead.
		System.clearProperty("odbc.dsnX");
		String texto = consulta();
		assertTrue(texto, texto.startsWith("La conexión fracasó por:\n\njava.sql.SQLException"));
		assertTrue(texto, texto.contains("dsnX"));
	}

	@Test
	public void cierraLaConexionCuandoFalla() throws Exception {
		// Una base sin la tabla Personas: la consulta falla
		String url = "jdbc:h2:mem:sinTabla" + System.nanoTime() + ";DB_CLOSE_DELAY=-1";
		System.setProperty("odbc.dsnX", url);
		// This connection keeps the database open, so a session count of 1 means the panel closed
		// its own connection after failing.
		try (java.sql.Connection c = java.sql.DriverManager.getConnection(url, "Admin", "")) {
			assertTrue(consulta().startsWith("La conexión fracasó por:"));
			java.sql.ResultSet rs = c.createStatement().executeQuery(
					"Select Count(*) From INFORMATION_SCHEMA.SESSIONS");
			rs.next();
			assertEquals(1, rs.getInt(1));
		}
	}
}
