/*
 * Registers the block entity types for the five vent blocks through the shared Registrate, binding
 * each by name and constructor to its matching block entry from CVBlocks. The static fields do
 * their registration when the class is initialised. Calling the empty register method loads the
 * class, which triggers that initialisation.
 */
package com.dalratec.create_airducts.index;

import com.dalratec.create_airducts.Create_Airducts;
import com.dalratec.create_airducts.blocks.vent_infuser.InfuserVentBlockEntity;
import com.dalratec.create_airducts.blocks.vent_knee.KneeVentBlockEntity;
import com.dalratec.create_airducts.blocks.vent_side_splitter.SideSplitVentBlockEntity;
import com.dalratec.create_airducts.blocks.vent_splitter.SplitterVentBlockEntity;
import com.dalratec.create_airducts.blocks.vent_straight.StraightVentBlockEntity;
import com.tterrag.registrate.util.entry.BlockEntityEntry;

/**
 * Each entry reads a CVBlocks field in validBlocks, so initialising this class also initialises
 * CVBlocks if that has not happened yet.
 */
public class CVBlockEntities {
	//vents
	public static final BlockEntityEntry<StraightVentBlockEntity> VENT_STRAIGHT = Create_Airducts.REGISTRATE
			.blockEntity("vent_straight", StraightVentBlockEntity::new)
			.validBlocks(CVBlocks.VENT_STRAIGHT).register();
	public static final BlockEntityEntry<KneeVentBlockEntity> VENT_KNEE = Create_Airducts.REGISTRATE
			.blockEntity("vent_knee", KneeVentBlockEntity::new)
			.validBlocks(CVBlocks.VENT_KNEE).register();
	/**
	 * The field name VENT_SPLIT differs from its registry name vent_splitter, and lookups by name
	 * must use the string.
	 */
	public static final BlockEntityEntry<SplitterVentBlockEntity> VENT_SPLIT = Create_Airducts.REGISTRATE
			.blockEntity("vent_splitter", SplitterVentBlockEntity::new)
			.validBlocks(CVBlocks.VENT_SPLIT).register();
	public static final BlockEntityEntry<SideSplitVentBlockEntity> VENT_SIDE = Create_Airducts.REGISTRATE
			.blockEntity("vent_side_splitter", SideSplitVentBlockEntity::new)
			.validBlocks(CVBlocks.VENT_SIDE).register();
	public static final BlockEntityEntry<InfuserVentBlockEntity> VENT_INFS = Create_Airducts.REGISTRATE
			.blockEntity("vent_infuser", InfuserVentBlockEntity::new)
			.validBlocks(CVBlocks.VENT_INFS).register();




	public static void register() {}
}
