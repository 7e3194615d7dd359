import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/**
 * Formulario principal de la aplicación
 * El formulario agrega un objeto MiPanel
 *
 */
class Formulario extends JFrame {
    static int wF = 500; // medidas del formulario
    static int hF = 300;
    
	public Formulario(String nombre) {
		super(nombre);
		MiPanel p = new MiPanel(); // Crear objeto MiPanel
		getContentPane().add(p); // agregar al formulario
		
		// ubicarlo en el centro de la pantalla
		Dimension d = getToolkit().getScreenSize();
		// Centers with wF and hF because the frame is not sized yet; a 1920x1080 screen gives
		// (710, 390).
		setLocation((d.width - wF)/2, (d.height - hF)/2);
	}
	
	public static void main(String args[]) {
		JFrame frm = new Formulario("Ana Torres");
		frm.addWindowListener (new WindowAdapter(){
			@Override
			public void windowClosing(WindowEvent e){
				System.exit(0);
			}
	});
		// Must use the same wF and hF as the centering in the constructor.
		frm.setSize(wF, hF);
		frm.setVisible(true);
  }


}
