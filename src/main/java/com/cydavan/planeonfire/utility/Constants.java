/*
 * Constants and enums shared across the game. Carousel and CarouselUnit use OUV and StageType, and
 * CarouselUnit also uses SpriteType and FontType.
 */
package com.cydavan.planeonfire.utility;

public final class Constants {

	public static final String SHARED_PREF_NAME = "plane_on_fire_shared_pref_snoutmy_s1n2o3u4t5";

	/**
	 * Camera viewport size in pixels.
	 */
	public static final int CAMERA_WIDTH = 1024;
	public static final int CAMERA_HEIGHT = 576;
	/**
	 * Off-view coordinate; CarouselUnit also uses it to mean no glide target, so a real target of
	 * -500 would never be reached.
	 */
	public static final int OUV = -500;
	public static final int GAP = 1;

	/**
	 * Texture dimensions in pixels.
	 */
	public static final int TEXTURE_WIDTH = 1024;
	public static final int TEXTURE_HEIGHT = 1024;
	public static final int MAX_TEXTURE_WIDTH = 1024;
	public static final int MAX_TEXTURE_HEIGHT = 1024;


	/**
	 * CarouselUnit shows these names in lower case as card labels and uses them to fetch stage
	 * info, so renaming one changes the text on screen.
	 */
	public enum StageType {
		City,
		Warzone,
		Jungle
	}

	public enum ItemType {
		Shield,
		LightningProtector,
		Fuel,
		Missile,
		SuperDash
	}

	public enum ScoreType {
		HP,
		Coin,
		Fuel
	}

	public enum CollideeShapeType {
		Rect,
		Circle
	}

	public enum CollideeType {
		Balloon,
		Building,
		Tree,
		Plane,
		Cloud,
		Bird,
		Fireworks,
		Explosion,
		HotAirBalloon,
		Missile,
		Coin,
		Fuel,
		Smoke
	}

	public enum SoundType {
		Coin,
		Plane_Hit_Hazard,
		Plane_Explosion,
		Plane_Burning,
		Bang,
		Countdown,
		Missile_Warning,
		Balloon_Up,
		Balloon_Pop,
	}

	public enum MusicType {
		Mission,
		General
	}

	public enum SceneType {
		Splash,
		Logo,
		Main,
		Credits,
		Game,
		Shop,
		Stages,
		Score,
		Tutorial,
		Exit
	}

	public enum MissionType {
		M1, M2, M3, M4, M5, M6, M7, M8, M9
	}

	public enum LayerType {
		Game_Plane,
		Game_World_Cloud_Bg,
		Game_World_Cloud_Fg,
		Game_World_Building_Trees_Bg,
		Game_World_Building_Trees_Bg2,
		Game_World_Building_Trees_Fg,
		Game_Controls,
		Game_Fader,
		Game_Dialog,
		MainMenu_Btn_Pressed,
		MainMenu_Btn,
		Score_Board,
		Score_Star,
		SelectStage_Unit,
		SelectStage_Fader,
		SelectStage_Mission
	}

	/**
	 * CarouselUnit passes one of these to the texture manager to get its card texture.
	 */
	public enum SpriteType {
		Cover, Loading, Logo_Snout, Credits_Names,
		Tutorial_Next_Btn, Tutorial_Next_Frame, 
		Tutorial_Previous_Btn, Tutorial_Previous_Frame,  
		Tutorial_Main_Scene_Btn, Tutorial_Main_Scene_Frame, Tutorial_Bg, 
		Tutorial_Moving_Arrow, 
		World_Bg,
		MainMenu_Bg, 
		MainMenu_Btn_Start, MainMenu_Btn_Tutorial, MainMenu_Btn_Credits, 
		MainMenu_Btn_Start_Pressed, MainMenu_Btn_Tutorial_Pressed, MainMenu_Btn_Credits_Pressed,
		Score_Board, Score_Star, 
		SelectStage_Carousel_City, SelectStage_Carousel_Jungle, SelectStage_Carousel_Warzone, SelectStage_Mission,
		SelectStage_Stars, SelectStage_Lock, 
		Tree_A,Tree_B,Tree_C,Tree_D, Tree_A_Top,Tree_A_Bottom,Tree_B_Top,Tree_B_Bottom,Tree_C_Top,Tree_C_Bottom,Tree_D_Top,Tree_D_Bottom, 
		Plane_Passenger,Plane_Cargo,Plane_Medicine,Plane_Bomber,Plane_Kamikaze,Plane_Balloon,Plane_UFO, Plane_Exhaust, 
		Cloud_1, Cloud_2, Cloud_3, Cloud_4, Cloud_5, Cloud_6, Cloud_7, Cloud_8,
		Building_A, Building_A2, Building_B, Building_B2, Building_BA, Building_BA2, Building_BA3, Building_C, Building_C2,Building_D, Building_D2,Building_E,
		Balloon_1,Balloon_2,Balloon_3,Balloon_4,BalloonExplosion,
		HotAirBalloon_1,HotAirBalloon_2,HotAirBalloon_3,HotAirBalloon_4,HotAirBalloon_5, 
		Bird_Sparrow,Bird_Angry,
		Fireworks_Red,Fireworks_Blue,Fireworks_Green,
		Weapon_Bullet,Weapon_Missile,Weapon_TerroristRocket,
		Cargo_Passenger,Cargo_Medicine,Cargo_Food,Cargo_Bomb,
		Background_Background, Background_Mountain_A,Background_Mountain_C,
		Fuel_Container,Fuel_Meter,Fuel_Cover, Fuel_Warning,Destination_Bar,Destination_Checked_Point,Destination_Plane,
		Coin_Container,Coin_Board,Coin_Icon,
		Enemy_Missile,Enemy_Missile_Fire,
		Button_Stage,Button_Shop,Button_Credit,Button_Option,Button_Exit,
		Coin,Fuel,
		Boundary,
		Fader,
		Explosion,
		Smoke
	}

	/**
	 * CarouselUnit uses Badaboom_White_Large for the stage label and Badaboom_White for the score.
	 */
	public enum FontType {
		Badaboom_White,
		Badaboom_White_Large,
		Badaboom_Black
	}
}
