# One number of the billing contact (50 dip): hidden tag, caption, call button, and the number, which must stay the fourth view.
lbl_cnt|Label||0|0|10|50|||visible=false
lbl_desc|Label||10|0|90|50
btnc|ImageView||270|5|40|40|||color=#2E7D32
lbl_tel|Label||100|0|165|50
