package cz.zalvero.util;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.BufferedImage;
import java.net.URL;

public class ImageUtilities {

	/**
	 * This function loads an image.
	 * 
	 * @param imageURL the URL of the image
	 * @param comp the component, which should load the image
	 * @return the BufferedImage of the choosen image
	 */
	public static BufferedImage getBufferedImage(URL imageURL,Component comp) {
		
		Image image = (comp.getToolkit()).getImage(imageURL);
		BufferedImage bImage = null;
		
		// waitForImage returns true on error, so this branch is the failure case, and null is
		// returned.
		if (waitForImage(image,comp)) {
			
			System.out.println("ImageUtilities: ImageNotLoadedException");
			
		} else {
			
			// The size is known here because loading finished; drawing into TYPE_INT_RGB drops any
			// alpha.
			bImage = new BufferedImage(image.getWidth(comp),image.getHeight(comp),BufferedImage.TYPE_INT_RGB);
			(bImage.createGraphics()).drawImage(image,0,0,comp);
						
		}
		
		return bImage;
		
	}
	
	/**
	 * Converts image to image of type: BufferedImage.TYPE_INT_RGB
	 * Beware of the colors in the image!
	 * 
	 * @param image the image to be converted
	 * @param comp the component, which should do the converting
	 * @return new converted image
	 */
	public static BufferedImage getBufferedImage(Image image,Component comp) {
		
		// No waiting is done here. If the image is not loaded yet, getWidth returns -1 and the
		// BufferedImage constructor throws.
		BufferedImage bImage = new BufferedImage(image.getWidth(comp),image.getHeight(comp),BufferedImage.TYPE_INT_RGB);
		bImage.createGraphics().drawImage(image,0,0,comp);
		
		return bImage;
		
	}
	
	/**
	 * Waits until the image is loaded for the given component
	 * 
	 * @param image the image to wait for
	 * @param comp the component, which is waiting for the image
	 * @return is there an error while waiting for image to be loaded
	 */
	public static boolean waitForImage(Image image,Component comp) {
		
		MediaTracker m = new MediaTracker(comp);
		// Every image uses ID 0, so waitForAll waits for all of them.
		m.addImage(image,0);
		
		try {
			m.waitForAll();
		} catch (InterruptedException e) {
			// After an interrupt the wait ends early. isErrorAny reports only errors, so an
			// unfinished image can still yield false.
			e.printStackTrace();
		}
		
		return m.isErrorAny();
		
	}
	
	/**
	 * Waits until the images are loaded for the given component
	 * 
	 * @param image the images to wait for
	 * @param comp the component, which is waiting for the images
	 * @return is there an error while waiting for images to be loaded
	 */
	public static boolean waitForImages(Image[] image,Component comp) {
		
		MediaTracker m = new MediaTracker(comp);
		for (int i=0;i<image.length;i++) m.addImage(image[i],0);
		
		try {
			m.waitForAll();
		} catch (InterruptedException e) {
			
		}
		
		return m.isErrorAny();
		
	}
	
}
