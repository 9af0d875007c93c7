/*
 * Swing window that shows an ICustomListModel in a single-selection list. A text field and an Add
 * button insert values, a Delete button removes the selected entry, and a Quit button disposes the
 * window. The constructor builds, sizes, centers and shows the window itself, so creating an
 * instance is enough to display it. Delete is enabled only while a row is selected, and Add
 * refuses empty and duplicate text.
 */
package statemachine.common.diagram.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ItemWindow extends JFrame implements ActionListener, ListSelectionListener {
    
	private static final long serialVersionUID = 8871869453379385896L;
	
	private JButton bAdd = new JButton("Add");
	private JButton bDelete = new JButton("Delete");
	private JButton bQuit = new JButton("Quit");
	private ICustomListModel listModel;
	private JList itemList; 
	private JTextField itemName = new JTextField(15);

	@Override
	public void setSize(int width, int height) {
		super.setSize(width, height);

		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Dimension screenSize = toolkit.getScreenSize();
		int x = (screenSize.width - getWidth()) / 2;
		int y = (screenSize.height - getHeight()) / 2;
		this.setLocation(x, y);
	}
 
	@SuppressWarnings("unchecked")
	public ItemWindow(ICustomListModel listModel) {  
		this.listModel = listModel;
        //La liste étant passée au constructeur, on doit l'utiliser dans le
        //constructeur, afin de l'afficher directement dans la JScrollPane.
		itemList = new JList(listModel);
		
        //On initialise la fenêtre.
        this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        JPanel mainPanel = new JPanel(new BorderLayout());
        this.setContentPane(mainPanel);
        this.setSize(400, 300);
        // The title is the model's element name, which is the EClass name for
        // BasicCustomListModel.
        this.setTitle(listModel.getElementName());

        itemList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        itemList.addListSelectionListener(this);
        
        //On crée la JScrollPane et on lui ajoute la JList.
        JScrollPane listScrollPane = new JScrollPane(itemList);
        mainPanel.add(listScrollPane, BorderLayout.CENTER);
 
        //On crée un JPanel pour mettre les boutons.
        JPanel southPanel = new JPanel();
        southPanel.add(bAdd);
        
        southPanel.add(itemName);
 
         
        bDelete.setEnabled(false);
        southPanel.add(bDelete);
        southPanel.add(bQuit);
        mainPanel.add(southPanel, BorderLayout.PAGE_END);
        
        // One listener serves the button, Enter in the text field and edits to the field's text.
        AddListener addListener = new AddListener(bAdd);
        bAdd.addActionListener(addListener);
        itemName.addActionListener(addListener);
        itemName.getDocument().addDocumentListener(addListener);
 
        bDelete.addActionListener(new DeleteListener());
        // Quit is matched by its action command, which for a JButton defaults to its label, so
        // renaming the button also changes the check in actionPerformed.
        bQuit.addActionListener(this);
        this.setVisible(true);
     }
 
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("Quit"))
			this.dispose();
	}
	
	
	public void valueChanged(ListSelectionEvent e) {
		if (!e.getValueIsAdjusting()) {
			//Pour pouvoir ne récupérer qu'une seule fois l'évènement lors d'un appui/relacher
			if (itemList.getSelectedIndex() == -1) {
				bDelete.setEnabled(false);
			} else {
				bDelete.setEnabled(true);
			}
		}
	}

	class DeleteListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			int index = itemList.getSelectedIndex();
			listModel.remove(index);
			int size = listModel.getSize();
 
			if (size == 0) { //On a supprimé le dernier élément de la liste.
				bDelete.setEnabled(false);
 
			} else {
				// Example: with three rows, deleting index 2 leaves two rows, so index 2 equals
				// the size and the selection moves to index 1.
				if (index == listModel.getSize()) {
					//Suppression du dernier élément : on sélectionne le précédent.
					index--;
				}
 
				itemList.setSelectedIndex(index);
				itemList.ensureIndexIsVisible(index);
			}
		}
	}
	
	class AddListener implements ActionListener, DocumentListener {
		private boolean alreadyEnabled = false;
		private JButton button;
 
		public AddListener(JButton button) {
			this.button = button;
		}
		public void actionPerformed(ActionEvent e) {
			String name = itemName.getText();

			// Empty or already listed text is refused with a beep, and the field keeps focus with
			// its text selected for retyping.
			if (name.equals("") || alreadyInList(name)) {
				Toolkit.getDefaultToolkit().beep();
				itemName.requestFocusInWindow();
				itemName.selectAll();
				return;
			}

			// The index is one past the selection, or 0 when nothing is selected, and it is passed
			// on to the model.
			int index = itemList.getSelectedIndex(); //index de sélection
			if (index == -1) { //aucune sélection
				index = 0;
			} else { 
				index++;
			}

			listModel.insertElementAt(itemName.getText(), index);

			//Reinitialisation du champ à son niveau par défaut
			itemName.requestFocusInWindow();
			itemName.setText("");
		}
 
		protected boolean alreadyInList(String name) {
 
			return listModel.contains(name);
		}
		/**
		 * Any insertion of text enables Add.
		 */
		public void insertUpdate(DocumentEvent e) {
			enableButton();
		}
		/**
		 * Deleting text disables Add only once the field is empty.
		 */
		public void removeUpdate(DocumentEvent e) {
			handleEmptyTextField(e);
		}
		public void changedUpdate(DocumentEvent e) {
			if (!handleEmptyTextField(e)) {
				enableButton();
			}
		}
		private void enableButton() {
			if (!alreadyEnabled) {
				button.setEnabled(true);
			}
		}
		/**
		 * Returns true when the document is empty, after disabling Add.
		 */
		private boolean handleEmptyTextField(DocumentEvent e) {
			if (e.getDocument().getLength() <= 0) {
				button.setEnabled(false);
				alreadyEnabled=false;
				return true;
			}
			return false;
		}
	}
}
