(: The d-class of that part class in the first presentation of the first peers. :)
declare variable $partClass external;
((//*:peers)[1]/*:presentation[1]/*:d-class[@id = $partClass])[1]
