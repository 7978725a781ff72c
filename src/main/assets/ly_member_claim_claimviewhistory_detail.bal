# Claim detail: back, title and the scroll view for the claim.
btnback|ImageView||0|0|40|40
lbltitle|Label||45|0|270|40|Claim Detail||textsize=20
scrollview1|ScrollView||0|45|-1|425
