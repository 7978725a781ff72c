# One number of the service contact (50 dip): hidden tag, caption, the number, which must stay the third view, and the call button.
lbl_cnt|Label||0|0|10|50|||visible=false
lbl_desc|Label||10|0|90|50
lbl_tel|Label||100|0|165|50
btnc_2|ImageView||270|5|40|40|||color=#2E7D32
