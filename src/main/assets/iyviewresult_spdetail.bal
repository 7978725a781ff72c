# One changed part (50 dip): number, "(code) name", quantity.
lbl_cnt|Label||5|5|30|40
lbl_name|Label||40|5|220|40
lbl_qty|Label||265|5|50|40
