import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

class MiPanel extends JPanel implements ActionListener {
	JButton query = new JButton("Consulta de la tabla Personas");
	JTextArea t = new JTextArea();
	JButton  ins = new JButton("Insertar"),
			del = new JButton("Eliminar"),
			upd = new JButton("Actualizar");
	JLabel    e1 = new JLabel("Nombre"),
			e2 = new JLabel("Email"),
			e3 = new JLabel("Teléfono");
	JTextField nom = new JTextField(),
			ema = new JTextField(),
			tel = new JTextField();

	public MiPanel() {
		setLayout(new BorderLayout());
		query.addActionListener (this);
		add (query, "North");
		
		add (new JScrollPane(t), "Center");
		
		JPanel p2 = new JPanel();
		// Three rows of three cells: labels, fields, buttons. The add order below fills row by
		// row, so each label sits over its field.
		p2.setLayout(new GridLayout(3, 3, 3, 0));
		p2.add(e1); p2.add(e2); p2.add(e3);
		p2.add(nom); p2.add(ema); p2.add(tel);
		p2.add(ins);ins.addActionListener(this);
		p2.add(del);del.addActionListener(this);
		p2.add(upd);upd.addActionListener(this);
		
		add(p2, "South");
	}
  
  // Captura de evento de los botones
	public void actionPerformed (ActionEvent e) {
		// Each click opens its own connection. Any failure replaces the text area with the error.
		Connection con = null;
		try {
			String urlJdbc = "jdbc:odbc:dsnX",
				 usr = "Admin",
				 pas = "";
			// Cargar el driver de acceso a BD
			Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");			
			con = DriverManager.getConnection(urlJdbc, usr, pas);
			Statement st = con.createStatement();
			ResultSet rs;
		   // Hacer consulta de la tabla al pulsar el botón
			if (e.getSource() == query){
				rs = st.executeQuery("Select * From Personas");
				muestraData(rs); // imprimir el ResultSet
			}

			// Hacer los comandos INSERT
			if (e.getSource() == ins)
				insData(st);
			
			// Hacer los comandos DELETE
			if (e.getSource() == del)
				delData(st);
			
			// Hacer los comandos UPDATE
			 if (e.getSource() == upd)
				updData(st);

			con.close();
		}
		catch(Exception xc) {
			t.setText("La conexión fracasó por:\n\n");
			t.append(xc.toString());
			// Closed on failure too; closing it also closes its statements.
			try { if (con != null) con.close(); } catch (Exception xc2) {}
		}
	}

	// Mostrar todas las columnas de la tabla
	public void muestraData(ResultSet rs) throws Exception {
		ResultSetMetaData md = rs.getMetaData();
		int nCols = md.getColumnCount();
		// Cleared first so each query replaces the previous listing.
		t.setText("");
		
		// obtiene los nombres de las columnas
		for(int i = 1; i <= nCols; i++)
			t.append(md.getColumnName(i) + "\t");
		t.append("\n");
		
		// obtiene todos los valores de las filas
		while(rs.next()) {
			// JDBC columns start at 1. SQL NULL values print as null.
			for(int i = 1; i <= nCols; i++)
				t.append(rs.getString(i) + "\t");
			t.append("\n");
		}
	}
	
	// Agregar un registro desde los JTextField
	public void insData(Statement st) throws Exception {
		String cn = nom.getText(),
			ce = ema.getText(),
			ct = tel.getText();
		// An empty name sends nothing to the database.
		if (cn.length() != 0) {
			// Values are taken in the table's column order, so the three parameters must follow
			// it.
			PreparedStatement ps = st.getConnection().prepareStatement(
					"Insert Into Personas Values(?,?,?)");
			ps.setString(1, cn);
			ps.setString(2, ce);
			ps.setString(3, ct);
			ps.execute();
		}
	}
	
	// Eliminar un registro con el nombre en el JTextField
	public void delData(Statement st) throws Exception {
		String cn = nom.getText();
		if (cn.length() != 0) {
			// Removes every row with this name, not just one.
			PreparedStatement ps = st.getConnection().prepareStatement(
					"Delete From Personas Where Nombre=?");
			ps.setString(1, cn);
			ps.execute();
		}
	}
	
	// Actualizar los datos con los valores de los JTextField
	public void updData(Statement st) throws Exception {
		String cn = nom.getText(),
			ce = ema.getText(),
			ct = tel.getText();
		if (cn.length() != 0) {
			PreparedStatement ps = st.getConnection().prepareStatement(
					"Update Personas Set Email=?, Telefono=? Where Nombre=?");
			// Indexes follow the placeholders: Email, Telefono, then Nombre in the Where.
			ps.setString(1, ce);
			ps.setString(2, ct);
			ps.setString(3, cn);
			ps.execute();
		}
	}
}
