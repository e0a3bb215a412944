package cz.zalvero.fydik2d;

import cz.zalvero.util.LanguageDictionary;

import java.io.File;

//FyDiK2D, 2D User Interface
//...........................................................
/** Main class of the program. <br>*/
//...........................................................
public class FyDiK2D
{
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    /** The method determines if the string is a command label, i.e. if it starts from '-' not followed by a number.
     *+@param label The clause to evaluate.
     *+@return True if the clause is a label. */
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    private static boolean isLabel(String label)
    {
        // A lone "-" or something like "-5" is not a label, so negative numbers can be used as
        // argument values.
        return (label.length() < 2) ? false : (label.charAt(0) == '-') && (label.charAt(1) < '0' || label.charAt(1) > '9');
    }
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    /** The method checks for missing argument for a parameter.
     *+@param args The array of the call arguments.
     *+@param idx0 The position of the parameter argument in the array of the call arguments.
     *+@return True if a parameter argument is missing. */
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    private static boolean controlForArgument(String[] args, int idx0)
    {
        boolean error = false;
        // Comparing with args.length first keeps args[idx0] from reading past the end. Callers
        // always pass idx0 of at least 1, so args[idx0-1] is the label.
        if(idx0 == args.length || isLabel(args[idx0]))
        {
            System.out.println("\nError: missing argument " + args[idx0-1] + "\n");
            error = true;
        }
        
        return error;        
    }
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    /** The method loads parameters, i.e. a pairs label - argument from the command.
     *+@param args The array of the call arguments.
     *+@param callAttributes The structure to gather the attributes into.
     *+@return True if an error has occured. */
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    private static boolean setParameters(String[] args, CallAttributes callAttributes)
    {
        // Arguments must alternate label and value. Parsing stops at the first error.
        int i = 0;
        boolean error = false;
        while(i < args.length && !error)
        {
            if(!isLabel(args[i]))
            {
                System.out.println("\nError: missing a parameter label or a switch\n");
                error = true;
            }
            else if(args[i].equals("-projectName"))
            {
                // Moves onto the value. The i++ at the end of the loop then skips past it.
                i++;
                error = controlForArgument(args, i);
                if(!error) callAttributes.setProjectName(args[i]);
            }
            else if(args[i].equals("-directoryName"))
            {
                i++;
                error = controlForArgument(args, i);
                if(!error) callAttributes.setDirectoryName(args[i]);
            }
            else
            {
                System.out.println("\nError: unknown label " + args[i] + "\n");
                error = true;
            }                
            i++;
        }//while
        
        return error;
    }
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    /** The main method of the program. Loads call arguments, loads the language dictionary, prepares and loads the model file and starts the GUI.
     *+@param args The array of the call arguments. */
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    public static void main(String args[])
    {
        boolean error = false;
        
        //variables (to make them visible everywhere)
        CallAttributes callAttributes = new CallAttributes();
        Model model = null;
        GUI gui = null;
        LanguageDictionary languageDictionary = null;
        
        ///////BOC loads parameters - label - argument from the command
        error = setParameters(args, callAttributes);
        // setParameters returns true on error.
        if(error)
        {
            // The collected state is printed even when the arguments were rejected.
            callAttributes.printState(0, 0);//error
            System.out.println("Error: bad arguments");//error
        }
        ///////EOC
        else
        {
            callAttributes.printState(0, 0);//information
            callAttributes.printState(1, 0);//information (notes for debugging)
            
            ///////BOC loads language dictionary
            error = error || (languageDictionary = new LanguageDictionary()).load(
            System.getProperty("user.dir") + "/languagedictionary.txt");
            // load returns true on failure. The dictionary is read from the working directory.
            if(error) new AlertFrame("Loading of LanguageDictionary failed");
            ///////EOC
            
            ///////BOC prepares and loads the model file
            if(!error)
            {
                //prepares the model
                model = new Model(callAttributes);
            
                //loads and checks the model file
                if((new File(callAttributes.getModelFileName())).exists())
                {
                    // A missing model file is not an error; loading is simply skipped.
                    // loadModelFile returns true on failure.
                    error = error || model.loadModelFile();
                }
                
                // The GUI below is started only when the dictionary and the model both loaded.
                if(error) new AlertFrame("Loading of model file failed (data corruption or old version of application)");
            }
            ///////EOC
            
            ///////BOC prepares and starts the GUI
            if(!error)
            {
                //prepares and triggers the GUI
                gui = new GUI(callAttributes, model, languageDictionary);
                
                //registeres GUI to the model
                model.registerGUI(gui);
                
                //sets the model title
                gui.setProjectTitle();
            }
            ///////EOC
            
        }//else
    }
}
