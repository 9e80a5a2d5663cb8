/*
 * Supplies the asset list for TextureProvider's loading: four hooks each pack a fixed set of image
 * files and store the resulting regions under SpriteType keys. The splash hooks run from
 * loadSplashTextures and the game hooks from loadGameTextures, each with fresh packers, and all
 * regions land in the provider's two shared maps. Plain images go through the single packer, and
 * animated strips and sheets go through the tiled packer, which also takes a column and a row
 * count. Entries are packed in the order written, so reordering them changes the atlas layout but
 * not the keys.
 */
package com.cydavan.planeonfire.texture;

import static com.cydavan.planeonfire.utility.Constants.SpriteType.*;

import android.content.Context;

import com.cydavan.planeonfire.utility.Constants.SpriteType;

import java.util.Map;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Each width and height given here only reserves space in the atlas, because the factory calls
 * pass no size and build the region from the asset file itself. The numbers must therefore match
 * the image's real pixel size, or the next region packed beside it can overlap it.
 */
public class TextureManager extends TextureProvider {
	
	/**
	 * Only stores the engine and context; nothing is packed until one of the provider's load
	 * methods runs.
	 */
	public TextureManager(Engine engine, Context context) {
		super(engine, context);
	}

	/**
	 * Called from the provider's loadSplashTextures with a new packer, so these images share
	 * atlases only with each other and never with the game set.
	 */
	@Override
	protected void loadSplashTextures(SingleTexturePacker texturePacker,
			Map<SpriteType, TextureRegion> textures) {
		//@formatter:off
		textures.put(Logo_Snout       , texturePacker.pack("gfx/screen/logo/snout_logo.png", 258, 99));
		// This is a full-screen 1024 by 576 image. If it exceeds the packer's size limits, it is
		// packed alone and nearestPower2 gives it a 1024 by 1024 atlas, since 576 rounds up to
		// 1024.
		textures.put(Cover            , texturePacker.pack("gfx/screen/splash/cover.jpg", 1024, 576));
	}		//@formatter:on

	/**
	 * Loading is a strip of 8 frames in one row, so each frame is 400 / 8 = 50 wide by 50 high.
	 */
	@Override
	protected void loadTiledSplashTextures(TiledTexturePacker texturePacker,
			Map<SpriteType, TiledTextureRegion> textures) {
		//@formatter:off
		textures.put(Loading     , texturePacker.pack("gfx/screen/splash/loading.png", 400,  50, 8, 1));
	}		//@formatter:on

	/**
	 * Packs the static game images into atlases separate from the splash ones. The keys go into
	 * the same map as the splash regions, so reusing a splash key here would replace that entry.
	 */
	@Override
	protected void loadGameTextures(SingleTexturePacker texturePacker,
			Map<SpriteType, TextureRegion> textures) {
		//@formatter:off
		textures.put(Background_Background					      , texturePacker.pack("gfx/background/blue_sky.png"					  		, 1024, 576));
		// The three background layers share the same 1024 by 576 size. Like Cover, each one either
		// shares an atlas or is rounded up to its own 1024 by 1024 atlas.
		textures.put(Background_Mountain_A							  , texturePacker.pack("gfx/background/mountain-A.png"				  	, 1024, 576));
		textures.put(Background_Mountain_C							  , texturePacker.pack("gfx/background/mountain-C.png"				  	, 1024, 576));
		textures.put(World_Bg                             , texturePacker.pack("gfx/screen/main/bg_world.jpg"           , 1024, 576));
		textures.put(MainMenu_Bg                          , texturePacker.pack("gfx/screen/main/main_menu_bg.jpg"       , 1024, 576));
		// Each menu button has a normal and a pressed image of different sizes, for example 588 by
		// 96 against 230 by 74 for Credits. Because the sizes differ, they are separate regions
		// rather than two frames of one tiled region.
		textures.put(MainMenu_Btn_Credits                 , texturePacker.pack("gfx/screen/main/main_menu_credits.png"        , 588,  96));
		textures.put(MainMenu_Btn_Credits_Pressed         , texturePacker.pack("gfx/screen/main/main_menu_credits_pressed.png", 230,  74));
		textures.put(MainMenu_Btn_Start                   , texturePacker.pack("gfx/screen/main/main_menu_start.png"          , 588,  96));
		textures.put(MainMenu_Btn_Start_Pressed           , texturePacker.pack("gfx/screen/main/main_menu_start_pressed.png"  , 326,  74));
		textures.put(MainMenu_Btn_Tutorial                , texturePacker.pack("gfx/screen/main/main_menu_tutorial.png"       , 588,  96));
		textures.put(MainMenu_Btn_Tutorial_Pressed        , texturePacker.pack("gfx/screen/main/main_menu_tutorial_pressed.png", 258, 74));
		textures.put(Credits_Names                        , texturePacker.pack("gfx/screen/credits/credits.png"               , 607, 575));
		// Previous and Next frames are 115 by 100, the same size as one tile of the two-column
		// Tutorial_Previous_Btn and Tutorial_Next_Btn strips (230 / 2 = 115).
		textures.put(Tutorial_Previous_Frame              , texturePacker.pack("gfx/screen/tutorial/previous-buttonL.png"     , 115, 100));
		textures.put(Tutorial_Next_Frame                  , texturePacker.pack("gfx/screen/tutorial/next-buttonR.png"         , 115, 100));
		// 100 by 100 matches one tile of the two-column Tutorial_Main_Scene_Btn strip (200 / 2 =
		// 100).
		textures.put(Tutorial_Main_Scene_Frame            , texturePacker.pack("gfx/screen/tutorial/Exit-button-frame.png"    , 100, 100));
		textures.put(Tutorial_Bg                          , texturePacker.pack("gfx/screen/tutorial/tutorial.jpg"             , 1024, 576));
		// All three carousel units are 509 by 480, so they reserve equal space however they are
		// placed.
		textures.put(SelectStage_Carousel_City            , texturePacker.pack("gfx/screen/stage/carousel_unit_city.png"      , 509, 480));
		textures.put(SelectStage_Carousel_Jungle          , texturePacker.pack("gfx/screen/stage/carousel_unit_jungle.png"    , 509, 480));
		textures.put(SelectStage_Carousel_Warzone         , texturePacker.pack("gfx/screen/stage/carousel_unit_warzone.png"   , 509, 480));
		textures.put(SelectStage_Mission          				  , texturePacker.pack("gfx/screen/stage/mission.png"   							, 190, 179));
		textures.put(SelectStage_Stars            				  , texturePacker.pack("gfx/screen/stage/star_mini.png"   					  , 31, 30));
		textures.put(SelectStage_Lock             				  , texturePacker.pack("gfx/screen/stage/stagelock.png"   					  , 48, 48));
		// A row takes the height of its tallest region. If Cloud_1 (108 by 80) and Cloud_2 (70 by
		// 47) land on the same row, the row height stays 80, and the next row starts 80 plus GAP
		// below.
		textures.put(Cloud_1                              , texturePacker.pack("gfx/obstacle/cloud/cloud_1.png"               , 108, 80));
		textures.put(Cloud_2                              , texturePacker.pack("gfx/obstacle/cloud/cloud_2.png"               , 70, 47));
		textures.put(Cloud_3                              , texturePacker.pack("gfx/obstacle/cloud/cloud_3.png"               , 61, 44));
		textures.put(Cloud_4                              , texturePacker.pack("gfx/obstacle/cloud/cloud_4.png"               , 74, 54));
		textures.put(Cloud_5                              , texturePacker.pack("gfx/obstacle/cloud/cloud_5.png"    						  , 74, 54));
		textures.put(Cloud_6                              , texturePacker.pack("gfx/obstacle/cloud/cloud_6.png"               , 108, 78));
		textures.put(Cloud_7                              , texturePacker.pack("gfx/obstacle/cloud/cloud_7.png"               , 103, 73));
		textures.put(Cloud_8                              , texturePacker.pack("gfx/obstacle/cloud/cloud_8.png"               , 108, 78));
		// Tall, narrow bars like these 64 by 360 images raise the current row's height to 360 when
		// they are packed beside shorter regions.
		textures.put(Fuel_Container                       , texturePacker.pack("gfx/control/fuel/fuel-bar.png"               	  , 64, 360));
		textures.put(Fuel_Meter                           , texturePacker.pack("gfx/control/fuel/full-fuel.png"               		, 64, 360));
		textures.put(Fuel_Cover           	 							, texturePacker.pack("gfx/control/fuel/cover-fuel-bar.png"             	, 64, 28));
		textures.put(Coin_Container		                    , texturePacker.pack("gfx/control/coin/coin-container.png"         , 397,  97));
		textures.put(Coin_Board               						, texturePacker.pack("gfx/control/coin/coin-board.png"         	   , 198, 98));
		textures.put(Coin_Icon              							, texturePacker.pack("gfx/control/coin/coin_icon.png"              , 54, 54));
		textures.put(Score_Board              						, texturePacker.pack("gfx/control/score/scoreboard.png"            , 450, 380));
		textures.put(Score_Star	              						, texturePacker.pack("gfx/control/score/star.png"            		   , 84, 82));
		textures.put(Fader												 	  , texturePacker.pack("gfx/control/score/semi_transparent.png"      , 64, 28));
		// The four balloon colours are separate 55 by 66 images, while their burst animation is a
		// separate tiled sheet, BalloonExplosion.
		textures.put(Balloon_1 			        					  , texturePacker.pack("gfx/obstacle/balloon/balloon_1.png"           , 55, 66));
		textures.put(Balloon_2                            , texturePacker.pack("gfx/obstacle/balloon/balloon_2.png"           , 55, 66));
		textures.put(Balloon_3                  					, texturePacker.pack("gfx/obstacle/balloon/balloon_3.png"           , 55, 66));
		textures.put(Balloon_4                          	  , texturePacker.pack("gfx/obstacle/balloon/balloon_4.png"           , 55, 66));
		// When the current row's remaining width cannot take a region this wide, pack starts a new
		// row below the tallest region so far. If that new row would run past the atlas height, it
		// opens a fresh atlas instead.
		textures.put(Destination_Bar                      , texturePacker.pack("gfx/control/destination/Destination-Bar.png"         , 720, 48));
		textures.put(Destination_Plane                    , texturePacker.pack("gfx/control/destination/small-airplane-bar.png"      ,  48, 30));
		// The building variants each carry their own size, so the keys are not interchangeable
		// when the sizes differ, for example Building_A at 126 by 170 against Building_A2 at 100
		// by 78.
		textures.put(Building_A                           , texturePacker.pack("gfx/obstacle/building/building_A.png"         , 	126, 170));
		textures.put(Building_A2                          , texturePacker.pack("gfx/obstacle/building/building_A2.png"        		, 100,  78));
		textures.put(Building_B                           , texturePacker.pack("gfx/obstacle/building/building_B.png"         , 	114, 208));
		textures.put(Building_B2                          , texturePacker.pack("gfx/obstacle/building/building_B2.png"        		, 114, 208));
		textures.put(Building_BA                          , texturePacker.pack("gfx/obstacle/building/building_BA.png"        		, 114, 174));
		textures.put(Building_BA2                         , texturePacker.pack("gfx/obstacle/building/building_BA2.png"       		, 114, 174));
		textures.put(Building_BA3                         , texturePacker.pack("gfx/obstacle/building/building_BA3.png"       		,  78, 136));
		textures.put(Building_C                           , texturePacker.pack("gfx/obstacle/building/building_C.png"         , 	242, 156));
		textures.put(Building_C2                          , texturePacker.pack("gfx/obstacle/building/building_C2.png"        		, 218, 156));
		textures.put(Building_D                           , texturePacker.pack("gfx/obstacle/building/building_D.png"         , 	150, 220));
		textures.put(Building_D2                          , texturePacker.pack("gfx/obstacle/building/building_D2.png"               , 150, 194));
		textures.put(Building_E                           , texturePacker.pack("gfx/obstacle/building/building_E.png"        			, 98, 256));
		// These are the largest images in the list. If they exceed the packer's limits and are
		// packed alone, 621 by 621 rounds up to a 1024 by 1024 atlas, and so does 620 by 731.
		textures.put(HotAirBalloon_1                      , texturePacker.pack("gfx/obstacle/hotairballoon/hotairballoon_1.png"      , 413, 491));
		textures.put(HotAirBalloon_2                      , texturePacker.pack("gfx/obstacle/hotairballoon/hotairballoon_2.png"      , 621, 621));
		textures.put(HotAirBalloon_3                      , texturePacker.pack("gfx/obstacle/hotairballoon/hotairballoon_3.png"      , 400, 534));
		textures.put(HotAirBalloon_4                      , texturePacker.pack("gfx/obstacle/hotairballoon/hotairballoon_4.png"      , 376, 478));
		textures.put(HotAirBalloon_5                      , texturePacker.pack("gfx/obstacle/hotairballoon/hotairballoon_5.png"      , 620, 731));
		// Each tree is split into a top and a bottom image of unrelated sizes, such as 238 by 238
		// over 40 by 152 for tree A, stored under two keys.
		textures.put(Tree_A_Top		                        , texturePacker.pack("gfx/obstacle/tree/tree_A_top.png"         				, 238, 238));
		textures.put(Tree_A_Bottom		                    , texturePacker.pack("gfx/obstacle/tree/tree_A_bottom.png"         		   , 40, 152));
		textures.put(Tree_B_Top		                        , texturePacker.pack("gfx/obstacle/tree/tree_B_top.png"         			   , 242, 242));
		textures.put(Tree_B_Bottom		                    , texturePacker.pack("gfx/obstacle/tree/tree_B_bottom.png"         		   , 110, 79));
		textures.put(Tree_C_Top		                        , texturePacker.pack("gfx/obstacle/tree/tree_C_top.png"         			   , 239, 239));
		textures.put(Tree_C_Bottom		                    , texturePacker.pack("gfx/obstacle/tree/tree_C_bottom.png"                 , 220, 154));
		textures.put(Tree_D_Top		                        , texturePacker.pack("gfx/obstacle/tree/tree_D_top.png"         			   , 191, 191));
		textures.put(Tree_D_Bottom		                    , texturePacker.pack("gfx/obstacle/tree/tree_D_bottom.png"                 , 30, 119));
		textures.put(Destination_Checked_Point		        , texturePacker.pack("gfx/control/destination/Destination-Bar-light.png"    , 26, 26));
    // This is the static missile body; its flame is the tiled Enemy_Missile_Fire, whose frames
    // share the same 48-pixel height.
    textures.put(Enemy_Missile                        , texturePacker.pack("gfx/obstacle/missile/missile.png" 				, 94, 48));
		textures.put(Smoke		                            , texturePacker.pack("gfx/plane/smoke.png"         					 	   , 74, 74));
	}		//@formatter:on

	/**
	 * Each entry gives the whole sheet size followed by the column count, then the row count. The
	 * tile size is the sheet divided by these counts, so the width should be a whole multiple of
	 * the columns and the height of the rows.
	 */
	@Override
	protected void loadTiledGameTextures(TiledTexturePacker texturePacker,
			Map<SpriteType, TiledTextureRegion> textures) {
		//@formatter:off
		textures.put(Plane_Passenger                      , texturePacker.pack("gfx/plane/passenger.png"                 	, 440,  60, 4, 1));
		// Four frames in one row: 216 / 4 = 54 wide by 28 high.
		textures.put(Plane_Exhaust                        , texturePacker.pack("gfx/plane/exhaust.png"                    , 216,  28, 4, 1));
		// Eight frames in one row: 256 / 8 = 32, so each coin frame is 32 by 32.
		textures.put(Coin                                 , texturePacker.pack("gfx/collectible/gold_coin.png"            , 256,  32, 8, 1));
		// Two frames side by side, each 128 / 2 = 64 wide by 68 high.
		textures.put(Fuel_Warning                         , texturePacker.pack("gfx/control/fuel/fuel-empty-blink.png"             , 128,  68, 2, 1));
		// A 4 by 4 grid gives 16 frames of 256 / 4 = 64 by 64.
		textures.put(Bird_Sparrow		      							, texturePacker.pack("gfx/obstacle/bird.png"             					, 256, 256, 4, 4));
		// Seven columns by four rows give 28 frames, each 672 / 7 = 96 wide by 392 / 4 = 98 high.
		textures.put(BalloonExplosion		      						, texturePacker.pack("gfx/obstacle/balloon/balloons.png"           , 672, 392, 7, 4));
		// Like the bird sheet, this is 16 frames of 64 by 64.
		textures.put(Explosion		      							, texturePacker.pack("gfx/plane/explosion.png"             				, 256, 256, 4, 4));
		// One column and three rows, so the frames stack vertically, each 50 wide by 66 / 3 = 22
		// high.
		textures.put(Fuel			  						              , texturePacker.pack("gfx/collectible/refuel2.png"            		 ,  50,  66, 1, 3));
    // Two frames of 228 / 2 = 114 by 48.
    textures.put(Enemy_Missile_Fire                   , texturePacker.pack("gfx/obstacle/missile/missile_fire.png"             , 228,  48, 2, 1));
		// Two frames of 110 / 2 = 55 by 70.
		textures.put(Tutorial_Moving_Arrow		  			    , texturePacker.pack("gfx/screen/tutorial/moving_arrow.png"        			,	110,  70, 2, 1));
		// Two frames of 115 by 100, the same size as the static Tutorial_Previous_Frame.
		textures.put(Tutorial_Previous_Btn		  				  , texturePacker.pack("gfx/screen/tutorial/previous-button.png"        	, 230, 100, 2, 1));
		textures.put(Tutorial_Next_Btn		  				    	, texturePacker.pack("gfx/screen/tutorial/next-button.png"          		, 230, 100, 2, 1));
		// Two frames of 100 by 100, matching Tutorial_Main_Scene_Frame.
		textures.put(Tutorial_Main_Scene_Btn	  						, texturePacker.pack("gfx/screen/tutorial/exit-button.png"        		  , 200, 100, 2, 1));
	}		//@formatter:on
}
