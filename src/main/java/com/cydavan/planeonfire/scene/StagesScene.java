/*
 * Stage-selection screen: a carousel of stage units, then a 3x3 grid of mission containers once a
 * playable stage is picked. The constructor reads the screen layout, creates three layers, fills
 * them with carousel units, a fader and nine mission containers, and starts the general background
 * music. Picking an available stage through CarouselHandler freezes the carousel, shows that
 * stage's missions, fades the screen and swaps the carousel's touch areas for the missions'.
 * Picking a mission through MissionHandler asks SceneManager to switch to the game scene with the
 * chosen stage and mission.
 */
package com.cydavan.planeonfire.scene;

import android.content.Context;

import com.cydavan.planeonfire.GameCore;
import com.cydavan.planeonfire.layer.LayerManager;
import com.cydavan.planeonfire.sprite.control.Fader;
import com.cydavan.planeonfire.sprite.control.MissionContainer;
import com.cydavan.planeonfire.stage.XMLItem;
import com.cydavan.planeonfire.utility.Carousel;
import com.cydavan.planeonfire.utility.CarouselUnit;
import com.cydavan.planeonfire.utility.Constants;
import com.cydavan.planeonfire.utility.LayoutInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;

public class StagesScene extends ManagedScene {

	/**
	 * Layout items from select_stage.xml keyed by layer name; only the SelectStage_Unit entry is
	 * read, by setupCarousel.
	 */
	private final Map<String, ArrayList<XMLItem>> mLayout;
	private CarouselHandler mCarouselHandler;
	private Carousel mCarousel;
	private MissionHandler mMissionHandler;
	/**
	 * The nine containers in row-major order, M1 to M9; used for attaching, displaying and touch
	 * registration.
	 */
	private List<MissionContainer> mMissions;	
	private LayerManager mLayerManager;
	private Fader mFader;

	public StagesScene(Context context, Engine engine) {
		super(context, engine, null);
		
		mMissions = new ArrayList<MissionContainer>();
		
		mCarouselHandler = new CarouselHandler();
		mMissionHandler = new MissionHandler();
		
		LayoutInfo layoutInfo = new LayoutInfo(mContext, "layout/screens/select_stage.xml");
		mLayout = layoutInfo.retrieve();
		
		// Layers must exist first, because the carousel, fader and mission setup all attach
		// children to them through mLayerManager.
		setupLayers();
		setBackground();		
		setupCarousel();
		setupFader();
		setupMissions();				
		
		GameCore.instance().getMusicManager().playBgMusic(Constants.MusicType.General);
	}
	
	// *****************
	// Set Up Missions
	// *****************
	private void setupMissions() {

		int paddingX = 10;
		int paddingY = 10;
		
		// Built at a placeholder position only to measure a container's size, then moved into the
		// first column.
		MissionContainer container = new MissionContainer(Constants.OUV, Constants.OUV, mEngine, Constants.MissionType.M1, mMissionHandler);
		float containerWidth = container.getWidth();
		float containerHeight = container.getHeight();
		
		float startX = 512.0f;
		// Centres the three rows vertically. For example, with containers 100 tall, the grid is
		// 10*2 + 300 = 320 tall, so startY = (CAMERA_HEIGHT - 320) / 2, and the later rows sit at
		// startY + 110 and startY + 220.
		float startY = (Constants.CAMERA_HEIGHT - (paddingY * 2 + containerHeight*3)) / 2;
		
		float row2Y = startY + containerHeight + paddingY;
		float row3Y = row2Y + containerHeight + paddingY;
		
		// The middle column is centred on x = 512; for example, with width 200, the columns start
		// at 202, 412 and 622.
		float col2X = startX - containerWidth/2;
		float col1X	= col2X - containerWidth - paddingX;
		float col3X = col2X	+ containerWidth + paddingX;
		
		container.setPosition(col1X, startY);
		
		MissionContainer container2 = new MissionContainer(col2X, startY, mEngine, Constants.MissionType.M2, mMissionHandler);
		MissionContainer container3 = new MissionContainer(col3X, startY, mEngine, Constants.MissionType.M3, mMissionHandler);
		MissionContainer container4 = new MissionContainer(col1X, row2Y, mEngine, Constants.MissionType.M4, mMissionHandler);
		MissionContainer container5 = new MissionContainer(col2X, row2Y, mEngine, Constants.MissionType.M5, mMissionHandler);
		MissionContainer container6 = new MissionContainer(col3X, row2Y, mEngine, Constants.MissionType.M6, mMissionHandler);
		MissionContainer container7 = new MissionContainer(col1X, row3Y, mEngine, Constants.MissionType.M7, mMissionHandler);
		MissionContainer container8 = new MissionContainer(col2X, row3Y, mEngine, Constants.MissionType.M8, mMissionHandler);
		MissionContainer container9 = new MissionContainer(col3X, row3Y, mEngine, Constants.MissionType.M9, mMissionHandler);
		
		mMissions.add(container);
		mMissions.add(container2);
		mMissions.add(container3);
		mMissions.add(container4);
		mMissions.add(container5);
		mMissions.add(container6);
		mMissions.add(container7);
		mMissions.add(container8);
		mMissions.add(container9);
		
		// Containers are attached here but receive no touches until a stage is chosen.
		for (MissionContainer missionContainer : mMissions) {
			mLayerManager.attachChild(Constants.LayerType.SelectStage_Mission, missionContainer);
		}		
	}
	
	private void registerMissionTouchHandlers() {
		for (MissionContainer container : mMissions) {
			registerTouchArea(container);
			// With binding on, the move and up events of a touch go to the container that received
			// its down event.
			setTouchAreaBindingOnActionDownEnabled(true);
		}
	}
	
	/**
	 * Each container is told the chosen stage and decides what to show for it.
	 */
	private void displayMissions(Constants.StageType theStage) {
		for (MissionContainer container : mMissions) {
			container.display(theStage);
		}
	}
	
	// *****************
	// Set Up Fader
	// *****************
	private void setupFader() {
		mFader = new Fader(mEngine);
		mLayerManager.attachChild(Constants.LayerType.SelectStage_Fader, mFader);
	}
		
	// *****************
	// Set Up Layers
	// *****************
	private void setupLayers() {
		// The layers are added in the order unit, fader, mission.
		mLayerManager = new LayerManager(this);
		mLayerManager.addLayer(Constants.LayerType.SelectStage_Unit);
		mLayerManager.addLayer(Constants.LayerType.SelectStage_Fader);
		mLayerManager.addLayer(Constants.LayerType.SelectStage_Mission);
	}
	
	// *****************
	// Set Up Background
	// *****************
	private void setBackground() {		
		SpriteBackground bg = new SpriteBackground(
				new Sprite(0, 0, 
						GameCore.instance().getTextureManager().getTexture(Constants.SpriteType.World_Bg),
						mEngine.getVertexBufferObjectManager()));
		setBackground(bg);
	}
	
	// *****************
	// Carousel
	// *****************	
	private void addCarouselUnit(Constants.SpriteType t, Constants.StageType theStage, boolean isAvail) {
		// The carousel creates the unit; it is then attached to the unit layer and made touchable
		// so a tap can reach CarouselHandler.
		CarouselUnit cUnit = mCarousel.addUnit(t, theStage, isAvail, mCarouselHandler);
		mLayerManager.attachChild(Constants.LayerType.SelectStage_Unit, cUnit);
		
		registerTouchArea(cUnit);
		setTouchAreaBindingOnActionDownEnabled(true);
	}
	
	private void setupCarousel() {
		// Passes the carousel the layout items for the unit layer.
		mCarousel = new Carousel(mEngine, mLayout.get(Constants.LayerType.SelectStage_Unit.name()));

		// one carousel unit for each stage
		addCarouselUnit(Constants.SpriteType.SelectStage_Carousel_City, Constants.StageType.City, isContentAvail(Constants.StageType.City));
		addCarouselUnit(Constants.SpriteType.SelectStage_Carousel_Warzone, Constants.StageType.Warzone, isContentAvail(Constants.StageType.Warzone));
		addCarouselUnit(Constants.SpriteType.SelectStage_Carousel_Jungle, Constants.StageType.Jungle, isContentAvail(Constants.StageType.Jungle));

		// close is called after all three units are added and before their starting positions are
		// set.
		mCarousel.close();
		
		// display initial set of sprite, depending on how many slot available
		mCarousel.initPosCarouselUnits();
	}
	
	// only the City stage is available
	private boolean isContentAvail(Constants.StageType theStage) {
		boolean result = false;
		
		switch (theStage) {
		case City:
			result = true; 
			break;
			
		// Every stage other than City falls here and stays unavailable, so its carousel unit is
		// ignored when picked.
		default:
			
			break;
		}
		
		return result;
	}
	
	// *****************
	// Carousel Handler
	// *****************
	private class CarouselHandler implements CarouselUnit.ICarouselUnitMethods {

		@Override
		public void onSelected(Constants.StageType theStage) {
			// Unavailable stages leave the carousel and its touch areas unchanged.
			if (isContentAvail(theStage)) {
				mCarousel.setActive(false); 	// disable carousel rotate left and right
				displayMissions(theStage);		// display available missions on stage
				mFader.fade();					// fade dark, we are getting ready to display missions to choose
				// Clearing before registering leaves only the mission containers touchable.
				clearTouchAreas();				// remove the carousel touch areas
				registerMissionTouchHandlers();	// make the missions touchable
			}
		}		
	}	
	
	// *****************
	// Mission Handler
	// *****************
	private class MissionHandler implements MissionContainer.IMissionMethods {

		@Override
		public void onSelected(Constants.StageType stageType, Constants.MissionType missionType) {
			// SceneManager dismisses this scene and builds a GameScene from the chosen stage and
			// mission.
			GameCore.instance().getSceneManager().setCurrentScene(Constants.SceneType.Game, mContext, mEngine, new GameSceneParam(stageType, missionType));
		}		
	}		
}
