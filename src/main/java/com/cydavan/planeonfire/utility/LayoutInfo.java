/*
 * Loads a level layout from an XML asset into a map from layer name to that layer's sprite items,
 * then sorts each layer's items by ascending x position. The constructor runs the SAX parse
 * through the inner handler, which builds the lists as elements arrive. The sorted order is what
 * lets getLayoutLength read each layer's extent from its last item alone. Callers get the live map
 * through retrieve.
 */
package com.cydavan.planeonfire.utility;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.cydavan.planeonfire.stage.XMLItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class LayoutInfo {

	/**
	 * Keys are the layer "name" attributes. Each list is sorted by posX once the constructor
	 * finishes.
	 */
	Map<String, ArrayList<XMLItem>> mLayoutData;

	public LayoutInfo(Context context, String name) {
		mLayoutData = parse(context, name);
		Iterator<Map.Entry<String, ArrayList<XMLItem>>> iter = mLayoutData
				.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, ArrayList<XMLItem>> entry = iter.next();
			ArrayList<XMLItem> layerInfo = entry.getValue();
			// Sorts in place by ascending posX, so x values 30, 10, 20 become 10, 20, 30. Equal x
			// values compare as 0.
			Collections.sort(layerInfo, new Comparator<XMLItem>() {
				public int compare(XMLItem o1, XMLItem o2) {
					return o1.posX > o2.posX ? 1 : o1.posX == o2.posX ? 0 : -1;
				}
			});
		}
	}

	/**
	 * Returns the map itself, so any change a caller makes is seen by getLayoutLength.
	 */
	public Map<String, ArrayList<XMLItem>> retrieve() {
		return mLayoutData;
	}

	/**
	 * Returns the largest last-item posX over all layers. For layers with x values {10, 40} and
	 * {25}, the result is 40. An empty map, empty layers, or only negative positions all give 0,
	 * because the maximum starts at 0.
	 */
	public float getLayoutLength() {
		float maxLayerLength = 0.0f;
		if (mLayoutData.size() > 0) {
			Iterator<Map.Entry<String, ArrayList<XMLItem>>> iter = mLayoutData
					.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<String, ArrayList<XMLItem>> entry = iter.next();
				ArrayList<XMLItem> layerInfo = entry.getValue();
				// Relies on the constructor's sort: the last item holds the largest x in its
				// layer.
				float layerLength = layerInfo.isEmpty() ? 0.0f : layerInfo.get(layerInfo.size() - 1).posX;
				if (layerLength > maxLayerLength) {
					maxLayerLength = layerLength;
				}
			}
			return maxLayerLength;
		} else {
			return maxLayerLength;
		}
	}

	/**
	 * Reads the named file from the app's assets. Any failure is logged and yields an empty map
	 * instead of a thrown exception.
	 */
	private Map<String, ArrayList<XMLItem>> parse(Context context,
			String fileName) {
		Map<String, ArrayList<XMLItem>> map = new HashMap<String, ArrayList<XMLItem>>();
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// Namespace awareness makes the reader fill in localName, which is what the handler's
			// tag checks compare against.
			spf.setNamespaceAware(true);
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			DataHandler dataHandler = new DataHandler();
			xr.setContentHandler(dataHandler);

			AssetManager assetManager = context.getAssets();
			try (InputStream inputStream = assetManager.open(fileName)) {
				xr.parse(new InputSource(inputStream));
			}
			// The map is replaced only after a full successful parse. Any exception partway
			// through, including one thrown by the handler, leaves the empty map.
			map = dataHandler.getData();
		} catch (ParserConfigurationException pce) {
			Log.e("SAX XML", "sax parse error", pce);
		} catch (SAXException se) {
			Log.e("SAX XML", "sax error", se);
		} catch (IOException ioe) {
			Log.e("SAX XML", "sax parse io error", ioe);
		} catch (Exception e) {
			// Also catches runtime errors from the handler, such as a number-format or
			// null-pointer error from a bad or missing sprite attribute.
			Log.e("SAX XML", "sax parse general error", e);
		}

		return map;
	}

	/**
	 * Builds the layer map as SAX events arrive. Each sprite is added to the most recently opened
	 * layer.
	 */
	private class DataHandler extends DefaultHandler {

		private ArrayList<XMLItem> mCurrentLayer;
		private XMLItem mCurrentSprite;

		private final Map<String, ArrayList<XMLItem>> mData = new HashMap<String, ArrayList<XMLItem>>();

		public Map<String, ArrayList<XMLItem>> getData() {
			return mData;
		}

		private final String LAYER = "layer";
		private final String SPRITE = "sprite";
		private final String LAYER_NAME = "name";
		private final String SPRITE_TYPE = "name";
		private final String SPRITE_POS_X = "x";
		private final String SPRITE_POS_Y = "y";
		private final String SPRITE_SCALE_X = "xScale";
		private final String SPRITE_SCALE_Y = "yScale";

		@Override
		public void startElement(String namespaceURI, String localName,
				String qName, Attributes atts) throws SAXException {
			if (LAYER.equals(localName)) {
				mCurrentLayer = new ArrayList<XMLItem>();
				// A repeated layer name replaces the earlier list under that key.
				mData.put(atts.getValue(LAYER_NAME), mCurrentLayer);
			} else if (SPRITE.equals(localName)) {
				// All four numeric attributes must be present and parse as floats. Otherwise the
				// exception aborts the whole parse.
				mCurrentSprite = new XMLItem(
						atts.getValue(SPRITE_TYPE),
						Float.parseFloat(atts.getValue(SPRITE_POS_X)),
						Float.parseFloat(atts.getValue(SPRITE_POS_Y)),
						Float.parseFloat(atts.getValue(SPRITE_SCALE_X)),
						Float.parseFloat(atts.getValue(SPRITE_SCALE_Y)));
				mCurrentLayer.add(mCurrentSprite);
			}
		}

		@Override
		public void endElement(String namespaceURI, String localName,
				String qName) throws SAXException {
			if (LAYER.equals(localName)) {
				mCurrentLayer = null;
			} else if (SPRITE.equals(localName)) {
				mCurrentSprite = null;
			}
		}

	}
}
